/*
 * Defines a navigation-list request as a JCE struct with a long lastTime under tag 0 and an int
 * type under tag 1. writeTo always writes both fields. readFrom reads both with the required flag
 * set and in the same tag order, so the two methods must change together.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetNavlistReq extends JceStruct implements Cloneable {
	public long lastTime = 0L;

	public int type = 0;

	public String className() {
		return "vo.GetNavlistReq";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.GetNavlistReq";
	}

	public GetNavlistReq() {
	}

	public GetNavlistReq(long lastTime, int type) {
		this.lastTime = lastTime;
		this.type = type;
	}

	public long getLastTime() {
		return this.lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Compares lastTime and then type with JceUtil.equals. A null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetNavlistReq req = (GetNavlistReq) o;
		return (JceUtil.equals(this.lastTime, req.lastTime))
				&& (JceUtil.equals(this.type, req.type));
	}

	/**
	 * Always prints a stack trace and returns 0, so the hash code never varies.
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
	 * Makes a shallow copy, which duplicates both primitive fields.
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
		stream.write(this.lastTime, 0);
		stream.write(this.type, 1);
	}

	public void readFrom(JceInputStream stream) {
		// Both reads pass true, so neither tag is treated as optional.
		this.lastTime = stream.read(this.lastTime, 0, true);
		this.type = stream.read(this.type, 1, true);
	}

	public void display(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.display(this.lastTime, "lastTime");
		displayer.display(this.type, "type");
	}

	public void displaySimple(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.displaySimple(this.lastTime, true);
		// true after lastTime and false after type, so a separator falls only between the two
		// values.
		displayer.displaySimple(this.type, false);
	}
}
