/*
 * Pairs an ip string with a short port as a JCE struct: ip at tag 0 and port at tag 1. Both are
 * always written and both are required on read. The defaults are an empty string and 0. equals
 * compares both fields, and hashCode gives 0 for every instance.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IPDataAddress extends JceStruct implements Cloneable
{

	public String ip = "";
	/**
	 * Held as a signed short, so ports above 32767 read back negative: 8080 stays 8080, but 40000
	 * is held as 40000 - 65536 = -25536.
	 */
	public short port = 0;

	public final String className()
	{
		return "jce.IPDataAddress";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.IPDataAddress";
	}

	public IPDataAddress()
	{
	}

	public IPDataAddress(String ip, short port)
	{
		this.ip = ip;
		this.port = port;
	}

	public final String getIp()
	{
		return this.ip;
	}

	public final void setIp(String ip)
	{
		this.ip = ip;
	}

	public final short getPort()
	{
		return this.port;
	}

	public final void setPort(short port)
	{
		this.port = port;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			IPDataAddress other = (IPDataAddress)o;
			if ((!JceUtil.equals(this.ip, other.ip)) || (!JceUtil.equals(this.port, other.port)))
				result = false;
		}
		return result;
	}

	@Override
	public final int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public final Object clone()
	{
		Object copy = null;
		try
		{
			Object cloned = super.clone();
			copy = cloned;
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}

	@Override
	public final void writeTo(JceOutputStream out)
	{
		out.write(this.ip, 0);
		out.write(this.port, 1);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		this.ip = in.readString(0, true);
		// Passing the short field selects the short overload of in.read, so the decoded value
		// stays a short.
		this.port = in.read(this.port, 1, true);
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.ip, "ip");
		displayer.display(this.port, "port");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		// ip passes true and port, the last value, passes false.
		displayer.displaySimple(this.ip, true);
		displayer.displaySimple(this.port, false);
	}
}
