/*
 * Defines a city response as a JCE struct with a version number under tag 0 and a list of cities
 * under tag 1. writeTo always writes the version and writes the list only when it is not null.
 * readFrom reads the version as required and the list as optional. The list read uses a static
 * prototype whose single empty String tells the decoder that the elements are strings.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCityResp extends JceStruct implements Cloneable {
	static ArrayList cache_cityList;
	public int version = 0;

	public ArrayList cityList = null;

	public String className() {
		return "vo.GetCityResp";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.GetCityResp";
	}

	public GetCityResp() {
	}

	public GetCityResp(int version, ArrayList cityList) {
		this.version = version;
		this.cityList = cityList;
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public ArrayList getCityList() {
		return this.cityList;
	}

	public void setCityList(ArrayList cityList) {
		this.cityList = cityList;
	}

	/**
	 * Compares version and cityList with JceUtil.equals. A null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetCityResp resp = (GetCityResp) o;
		return (JceUtil.equals(this.version, resp.version))
				&& (JceUtil.equals(this.cityList, resp.cityList));
	}

	/**
	 * Always prints a stack trace and returns 0, so every instance hashes alike.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Makes a shallow copy, so the clone shares the same cityList object.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.version, 0);
		if (this.cityList != null)
			stream.write(this.cityList, 1);
	}

	public void readFrom(JceInputStream stream) {
		this.version = stream.read(this.version, 0, true);
		// Created once on the first decode and then kept in the static field for all later reads
		// by any instance.
		if (cache_cityList == null) {
			cache_cityList = new ArrayList();
			String str = "";
			cache_cityList.add(str);
		}
		this.cityList = ((ArrayList) stream.read(cache_cityList, 1,
				false));
	}

	public void display(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.display(this.version, "version");
		displayer.display(this.cityList, "cityList");
	}

	public void displaySimple(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.displaySimple(this.version, true);
		// false marks cityList as the last field, so no separator follows it.
		displayer.displaySimple(this.cityList, false);
	}
}
