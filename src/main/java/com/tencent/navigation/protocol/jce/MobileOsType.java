/*
 * A two-value set of mobile OS kinds, android with code 0 and ios with code 1, each built once in
 * the static block. value returns the code and toString returns the name.
 */
package com.tencent.navigation.protocol.jce;

import java.io.Serializable;

public final class MobileOsType implements Serializable
{

	private static MobileOsType[] registry = new MobileOsType[2];
	public static final MobileOsType android;
	public static final MobileOsType ios;
	private String name = new String();
	private int code;

	static
	{
		android = new MobileOsType(0, 0, "android");
		ios = new MobileOsType(1, 1, "ios");
	}

	private MobileOsType(int index, int code, String name)
	{
		this.name = name;
		this.code = code;
		registry[index] = this;
	}

	public final int value()
	{
		return this.code;
	}

	public final String toString()
	{
		return this.name;
	}
}
