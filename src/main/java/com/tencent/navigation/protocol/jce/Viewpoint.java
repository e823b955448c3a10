/*
 * Carries one side of a vote as a JCE struct: the side's HTML detail at tag 0 and its support
 * count at tag 1. display and displaySimple print them for logs in that same order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One side of a topic vote: 0 detail (HTML) required, 1 support count optional.
 */
public final class Viewpoint extends JceStruct implements Cloneable {
	/**
	 * Starts as empty so that a default instance can be encoded, since writeTo has no null check
	 * on tag 0.
	 */
	public String detail = "";
	public int support = 0;

	public String className() {
		return "vo.Viewpoint";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.Viewpoint";
	}

	public Viewpoint() {
	}

	public Viewpoint(String detail, int support) {
		this.detail = detail;
		this.support = support;
	}

	public String getDetail() {
		return this.detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getSupport() {
		return this.support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		Viewpoint other = (Viewpoint) o;
		// Compares only the text and the count, so two sides with the same wording and tally are
		// equal.
		return JceUtil.equals(this.detail, other.detail)
				&& JceUtil.equals(this.support, other.support);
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
		out.write(this.detail, 0);
		out.write(this.support, 1);
	}

	public void readFrom(JceInputStream in) {
		// Tag 0 is required, so a side without text fails to decode. When tag 1 is absent, support
		// falls back to its current value, which is 0 on a fresh object.
		this.detail = in.readString(0, true);
		this.support = in.read(this.support, 1, false);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.detail, "detail").display(this.support, "support");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.detail, true).displaySimple(this.support, false);
	}
}
