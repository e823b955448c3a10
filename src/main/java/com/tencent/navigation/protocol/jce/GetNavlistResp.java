/*
 * Defines a navigation-list response as a JCE struct with a list of Category entries under tag 0
 * and a long time under tag 1. writeTo writes the list only when it is not null but always writes
 * time. readFrom reads the list as optional, using a static prototype that is built on the first
 * decode, and then reads time as required.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetNavlistResp extends JceStruct implements Cloneable {
	static ArrayList cache_navlist;
	public ArrayList navlist = null;

	public long time = 0L;

	public String className() {
		return "vo.GetNavlistResp";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.GetNavlistResp";
	}

	public GetNavlistResp() {
	}

	public GetNavlistResp(ArrayList navlist, long time) {
		this.navlist = navlist;
		this.time = time;
	}

	public ArrayList getNavlist() {
		return this.navlist;
	}

	public void setNavlist(ArrayList navlist) {
		this.navlist = navlist;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Compares navlist and time with JceUtil.equals. A null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetNavlistResp resp = (GetNavlistResp) o;
		return (JceUtil.equals(this.navlist, resp.navlist))
				&& (JceUtil.equals(this.time, resp.time));
	}

	/**
	 * Prints a stack trace and returns 0 every time, so all instances share one hash code.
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
	 * Makes a shallow copy, so the clone refers to the same navlist object.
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
		if (this.navlist != null)
			stream.write(this.navlist, 0);
		stream.write(this.time, 1);
	}

	public void readFrom(JceInputStream stream) {
		// The single Category in the prototype tells the decoder which type to build for each tag
		// 0 element. Being static, it is created once for all instances.
		if (cache_navlist == null) {
			cache_navlist = new ArrayList();
			Category category = new Category();
			cache_navlist.add(category);
		}
		this.navlist = ((ArrayList) stream
				.read(cache_navlist, 0, false));
		// time is the only required field here, even though it comes second in the stream.
		this.time = stream.read(this.time, 1, true);
	}

	public void display(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.display(this.navlist, "navlist");
		displayer.display(this.time, "time");
	}

	public void displaySimple(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.displaySimple(this.navlist, true);
		// false on time, the last field, so no trailing separator is written.
		displayer.displaySimple(this.time, false);
	}
}
