/*
 * Describes a set of addresses as a JCE struct: an int type at tag 0, a list of IPDataAddress at
 * tag 1, and apn and host strings at tags 2 and 10. writeTo and readFrom use the same tag numbers,
 * so a new field needs a matching entry in both and a tag not already in use. Decoding the list
 * relies on a static one-element template list that every instance shares and that the first read
 * creates. equals compares all four fields, and the display methods print them in declaration
 * order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IPData extends JceStruct implements Cloneable
{

	static int cache_type;
	static ArrayList cache_addrList;
	public int type;
	public ArrayList addrList;
	public String apn;
	public String host;

	public final String className()
	{
		return "jce.IPData";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.IPData";
	}

	public IPData()
	{
		this.type = 0;
		this.addrList = null;
		// apn and host start as empty strings, so a fresh instance writes both; only an explicit
		// null leaves them out of the output.
		this.apn = "";
		this.host = "";
	}

	public IPData(int type, ArrayList addrList, String apn, String host)
	{
		this.type = type;
		this.addrList = addrList;
		this.apn = apn;
		this.host = host;
	}

	public final int getType()
	{
		return this.type;
	}

	public final void setType(int type)
	{
		this.type = type;
	}

	public final ArrayList getAddrList()
	{
		return this.addrList;
	}

	public final void setAddrList(ArrayList addrList)
	{
		this.addrList = addrList;
	}

	public final String getApn()
	{
		return this.apn;
	}

	public final void setApn(String apn)
	{
		this.apn = apn;
	}

	public final String getHost()
	{
		return this.host;
	}

	public final void setHost(String host)
	{
		this.host = host;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			IPData other = (IPData)o;
			if ((!JceUtil.equals(this.type, other.type)) || (!JceUtil.equals(this.addrList, other.addrList)) || (!JceUtil.equals(this.apn, other.apn)) || (!JceUtil.equals(this.host, other.host)))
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
		out.write(this.type, 0);
		out.write(this.addrList, 1);
		// A null apn or host is skipped here, and readFrom reads tags 2 and 10 as optional to
		// match.
		if (this.apn != null)
			out.write(this.apn, 2);
		if (this.host != null)
			out.write(this.host, 10);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		// Passing the current type selects the int overload of in.read.
		this.type = in.read(this.type, 0, true);
		// Built once on first use; its single IPDataAddress tells in.read the element type of the
		// list at tag 1.
		if (cache_addrList == null)
		{
			cache_addrList = new ArrayList();
			IPDataAddress address = new IPDataAddress();
			cache_addrList.add(address);
		}
		this.addrList = ((ArrayList)in.read(cache_addrList, 1, true));
		this.apn = in.readString(2, false);
		// host sits at tag 10, not 3, both here and in writeTo; the two numbers must stay equal.
		this.host = in.readString(10, false);
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.type, "type");
		displayer.display(this.addrList, "addrList");
		displayer.display(this.apn, "apn");
		displayer.display(this.host, "host");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.displaySimple(this.type, true);
		displayer.displaySimple(this.addrList, true);
		displayer.displaySimple(this.apn, true);
		displayer.displaySimple(this.host, false);
	}
}
