/*
 * Holds one list of CityWeather entries as a JCE struct, written at tag 0 and read back from tag 0
 * as required. The first readFrom call on any instance builds a one-element template list. That
 * list is kept in a static field and shared by every instance, so later reads reuse it. equals
 * compares only the list, and display and displaySimple both pass the same list to JceDisplayer.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetWeatherResp extends JceStruct implements Cloneable
{

	/**
	 * Template handed to in.read, where its single CityWeather gives the element type to build. It
	 * is created lazily in readFrom and then kept.
	 */
	static ArrayList cache_cityWeatherList;
	public ArrayList cityWeatherList;

	public final String className()
	{
		return "GetWeatherResp";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.GetWeatherResp";
	}

	public GetWeatherResp()
	{
		this.cityWeatherList = null;
	}

	public GetWeatherResp(ArrayList cityWeatherList)
	{
		this.cityWeatherList = cityWeatherList;
	}

	public final ArrayList getCityWeatherList()
	{
		return this.cityWeatherList;
	}

	public final void setCityWeatherList(ArrayList cityWeatherList)
	{
		this.cityWeatherList = cityWeatherList;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			GetWeatherResp other = (GetWeatherResp)o;
			if (!JceUtil.equals(this.cityWeatherList, other.cityWeatherList))
				result = false;
		}
		return result;
	}

	@Override
	public final int hashCode()
	{
		// Every instance hashes to 0; the exception is caught at once and only prints a stack
		// trace.
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		int result = 0;
		return result;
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
		out.write(this.cityWeatherList, 0);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		// The null check means the template is built only once, so an instance decoding later
		// finds it ready.
		if (cache_cityWeatherList == null)
		{
			cache_cityWeatherList = new ArrayList();
			CityWeather cityWeather = new CityWeather();
			cache_cityWeatherList.add(cityWeather);
		}
		// Tag 0 is read as required, matching writeTo, and the result is assigned over the field.
		this.cityWeatherList = ((ArrayList)in.read(cache_cityWeatherList, 0, true));
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		new JceDisplayer(sb, level).display(this.cityWeatherList, "cityWeatherList");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		new JceDisplayer(sb, level).displaySimple(this.cityWeatherList, false);
	}
}
