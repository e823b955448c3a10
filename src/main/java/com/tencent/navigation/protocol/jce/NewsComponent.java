/*
 * Wraps a single BaseComponent as a JCE struct at tag 0, required on decode. readFrom lazily
 * creates one static BaseComponent that all instances share and passes it to in.read as the
 * template for the nested struct. The decoded result is then assigned to baseData. equals compares
 * only baseData, and both display methods hand it to JceDisplayer.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewsComponent extends JceStruct implements Cloneable
{

	/**
	 * A shared template, built on the first readFrom and reused for every later decode.
	 */
	static BaseComponent cache_baseData;
	public BaseComponent baseData;

	public final String className()
	{
		return "vo.NewsComponent";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.NewsComponent";
	}

	public NewsComponent()
	{
		// A default instance holds no component until one is set or decoded.
		this.baseData = null;
	}

	public NewsComponent(BaseComponent baseData)
	{
		this.baseData = baseData;
	}

	public final BaseComponent getBaseData()
	{
		return this.baseData;
	}

	public final void setBaseData(BaseComponent baseData)
	{
		this.baseData = baseData;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			NewsComponent other = (NewsComponent)o;
			if (!JceUtil.equals(this.baseData, other.baseData))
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
		out.write(this.baseData, 0);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		// Because of this null check, the template is created only once across all instances.
		if (cache_baseData == null)
			cache_baseData = new BaseComponent();
		this.baseData = ((BaseComponent)in.read(cache_baseData, 0, true));
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		new JceDisplayer(sb, level).display(this.baseData, "baseData");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		new JceDisplayer(sb, level).displaySimple(this.baseData, false);
	}
}
