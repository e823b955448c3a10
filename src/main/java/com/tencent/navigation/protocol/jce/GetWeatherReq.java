/*
 * Defines a weather request as a JCE struct with four fields: dayCount (tag 0), a list of city-id
 * strings (tag 1), a single cityId string (tag 2) and a raw byte array (tag 3). writeTo always
 * writes dayCount and writes each reference field only when it is not null. readFrom reads
 * dayCount as required and the other three fields as optional. The list and byte-array reads use
 * static prototypes that are created on the first decode and shared across instances.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetWeatherReq extends JceStruct implements Cloneable {
	/**
	 * Prototypes used only by readFrom: a list holding one empty String for tag 1, and a one-byte
	 * array for tag 3.
	 */
	static ArrayList cache_cityIdList;
	static byte[] cache_rawData;
	public int dayCount = 0;

	public ArrayList cityIdList = null;

	/**
	 * Defaults to an empty string, but the constructor and setter accept null, which is why
	 * writeTo checks it.
	 */
	public String cityId = "";

	public byte[] rawData = null;

	public String className() {
		// Returns the bare name without the "vo." prefix that the other structs in this package
		// use.
		return "GetWeatherReq";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.GetWeatherReq";
	}

	public GetWeatherReq() {
	}

	public GetWeatherReq(int dayCount, ArrayList cityIdList, String cityId,
			byte[] rawData) {
		this.dayCount = dayCount;
		this.cityIdList = cityIdList;
		this.cityId = cityId;
		this.rawData = rawData;
	}

	public int getDayCount() {
		return this.dayCount;
	}

	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}

	public ArrayList getCityIdList() {
		return this.cityIdList;
	}

	public void setCityIdList(ArrayList cityIdList) {
		this.cityIdList = cityIdList;
	}

	public String getCityId() {
		return this.cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public byte[] getRawData() {
		return this.rawData;
	}

	public void setRawData(byte[] rawData) {
		this.rawData = rawData;
	}

	/**
	 * Compares all four fields with JceUtil.equals, including the byte arrays. A null argument
	 * gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetWeatherReq req = (GetWeatherReq) o;
		return (JceUtil.equals(this.dayCount, req.dayCount))
				&& (JceUtil.equals(this.cityIdList, req.cityIdList))
				&& (JceUtil.equals(this.cityId, req.cityId))
				&& (JceUtil.equals(this.rawData, req.rawData));
	}

	/**
	 * Prints a stack trace and then returns 0 for every instance.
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
	 * Makes a shallow copy: the clone shares the same cityIdList and rawData objects.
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

	/**
	 * Tags 1 to 3 are written only for non-null fields. A reader therefore has to treat them as
	 * possibly absent, which readFrom does by passing false.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.dayCount, 0);
		if (this.cityIdList != null)
			stream.write(this.cityIdList, 1);
		if (this.cityId != null)
			stream.write(this.cityId, 2);
		if (this.rawData != null)
			stream.write(this.rawData, 3);
	}

	public void readFrom(JceInputStream stream) {
		this.dayCount = stream.read(this.dayCount, 0, true);
		if (cache_cityIdList == null) {
			cache_cityIdList = new ArrayList();
			String str = "";
			cache_cityIdList.add(str);
		}
		this.cityIdList = ((ArrayList) stream.read(cache_cityIdList, 1,
				false));
		// The string is read directly with readString, so no prototype is needed for tag 2.
		this.cityId = stream.readString(2, false);
		// A one-element byte array is enough for the decoder to recognise tag 3 as bytes. Its
		// content is not part of the result.
		if (cache_rawData == null) {
			cache_rawData = new byte[1];
			cache_rawData[0] = 0;
		}
		this.rawData = ((byte[]) stream.read(cache_rawData, 3,
				false));
	}

	public void display(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.display(this.dayCount, "dayCount");
		displayer.display(this.cityIdList, "cityIdList");
		displayer.display(this.cityId, "cityId");
		displayer.display(this.rawData, "rawData");
	}

	public void displaySimple(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.displaySimple(this.dayCount, true);
		displayer.displaySimple(this.cityIdList, true);
		displayer.displaySimple(this.cityId, true);
		// Only rawData, the last field, passes false, so a separator appears between fields but
		// not at the end.
		displayer.displaySimple(this.rawData, false);
	}
}
