/*
 * Defines a cities request as a JCE struct holding one int, version, under tag 0. writeTo always
 * writes the field, and readFrom reads it with the required flag set.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCitysReq extends JceStruct implements Cloneable {
	public int version = 0;

	public String className() {
		return "vo.GetCitysReq";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.GetCitysReq";
	}

	public GetCitysReq() {
	}

	public GetCitysReq(int version) {
		this.version = version;
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Equality depends only on version. A null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetCitysReq req = (GetCitysReq) o;
		return JceUtil.equals(this.version, req.version);
	}

	/**
	 * Prints a stack trace on every call and returns 0, so all instances hash alike.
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
	 * Makes a shallow copy through Object.clone, which is enough for the one int field.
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
	}

	public void readFrom(JceInputStream stream) {
		this.version = stream.read(this.version, 0, true);
	}

	public void display(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.display(this.version, "version");
	}

	public void displaySimple(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		// false because version is the sole field and so the last one.
		displayer.displaySimple(this.version, false);
	}
}
