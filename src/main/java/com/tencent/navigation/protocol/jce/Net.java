/*
 * Pairs an int netType with an optional ip string as a JCE struct. netType at tag 0 is always
 * written and is required on read. ip at tag 1 is written only when it is not null and is read as
 * optional. equals compares both fields, and hashCode gives 0 for every instance.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Net extends JceStruct implements Cloneable
{

	public int netType = 0;
	/**
	 * Starts empty, so it is written unless it is explicitly set to null.
	 */
	public String ip = "";

	public final String className()
	{
		return "vo.Net";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.Net";
	}

	public Net()
	{
	}

	public Net(int netType, String ip)
	{
		this.netType = netType;
		this.ip = ip;
	}

	public final int getNetType()
	{
		return this.netType;
	}

	public final void setNetType(int netType)
	{
		this.netType = netType;
	}

	public final String getIp()
	{
		return this.ip;
	}

	public final void setIp(String ip)
	{
		this.ip = ip;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			Net other = (Net)o;
			if ((!JceUtil.equals(this.netType, other.netType)) || (!JceUtil.equals(this.ip, other.ip)))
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
		out.write(this.netType, 0);
		// Skipping a null here is matched by readFrom reading tag 1 as optional.
		if (this.ip != null)
			out.write(this.ip, 1);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		// Passing the current netType selects the int overload of in.read.
		this.netType = in.read(this.netType, 0, true);
		this.ip = in.readString(1, false);
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.netType, "netType");
		displayer.display(this.ip, "ip");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.displaySimple(this.netType, true);
		displayer.displaySimple(this.ip, false);
	}
}
