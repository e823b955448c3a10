/*
 * Describes one day of a city's forecast as a JCE struct with six tagged fields, written and read
 * in tag order 0 through 5. The day label and icon index are required on decode. The three
 * temperatures and the air-quality text are optional, so a partial day decodes with the
 * temperatures at their current values. display and displaySimple print the fields in the same
 * order for logging.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One day of a city's weather: 0 week and 1 weatherIndex (icon index) required; 2 current, 3 min, 4 max temperatures and 5 airQuality optional.
 */
public final class WeatherInfo extends JceStruct implements Cloneable {
	/**
	 * Starts as empty, not null, because writeTo emits tag 0 unconditionally.
	 */
	public String week = "";
	public int weatherIndex = 0;
	public int current = 0;
	public int min = 0;
	public int max = 0;
	/**
	 * This is the only field that writeTo null-checks; a null air-quality text drops tag 5 from
	 * the encoding.
	 */
	public String airQuality = "";

	public String className() {
		return "vo.WeatherInfo";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.WeatherInfo";
	}

	public WeatherInfo() {
	}

	public WeatherInfo(String week, int weatherIndex, int current, int min, int max, String airQuality) {
		this.week = week;
		this.weatherIndex = weatherIndex;
		this.current = current;
		this.min = min;
		this.max = max;
		this.airQuality = airQuality;
	}

	public String getWeek() {
		return this.week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public int getWeatherIndex() {
		return this.weatherIndex;
	}

	public void setWeatherIndex(int weatherIndex) {
		this.weatherIndex = weatherIndex;
	}

	public int getCurrent() {
		return this.current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getMin() {
		return this.min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return this.max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public String getAirQuality() {
		return this.airQuality;
	}

	public void setAirQuality(String airQuality) {
		this.airQuality = airQuality;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WeatherInfo other = (WeatherInfo) o;
		// All six fields must match for two days to be equal.
		return JceUtil.equals(this.week, other.week)
				&& JceUtil.equals(this.weatherIndex, other.weatherIndex)
				&& JceUtil.equals(this.current, other.current)
				&& JceUtil.equals(this.min, other.min)
				&& JceUtil.equals(this.max, other.max)
				&& JceUtil.equals(this.airQuality, other.airQuality);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream out) {
		out.write(this.week, 0);
		// The temperatures at tags 2 to 4 are always written, so a 0 reaches the reader as a real
		// reading rather than as an absent tag.
		out.write(this.weatherIndex, 1);
		out.write(this.current, 2);
		out.write(this.min, 3);
		out.write(this.max, 4);
		if (this.airQuality != null)
			out.write(this.airQuality, 5);
	}

	public void readFrom(JceInputStream in) {
		// Decoding throws when tag 0 or 1 is missing. Tags 2 to 4 reuse the current values as
		// defaults, so on a reused object whose min is 12, an absent tag 3 keeps 12.
		this.week = in.readString(0, true);
		this.weatherIndex = in.read(this.weatherIndex, 1, true);
		this.current = in.read(this.current, 2, false);
		this.min = in.read(this.min, 3, false);
		this.max = in.read(this.max, 4, false);
		this.airQuality = in.readString(5, false);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.week, "week").display(this.weatherIndex, "weatherIndex").display(this.current, "current").display(this.min, "min").display(this.max, "max").display(this.airQuality, "airQuality");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.week, true).displaySimple(this.weatherIndex, true).displaySimple(this.current, true).displaySimple(this.min, true).displaySimple(this.max, true).displaySimple(this.airQuality, false);
	}
}
