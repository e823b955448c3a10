/*
 * Encodes the client's push request as a JCE struct whose single field, a map from type name to
 * last refresh time, goes out and comes back at tag 0. readFrom needs a sample map to learn the
 * key and value types. It builds that sample once into the shared static cache_types before the
 * first decode.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for push payloads: tag 0 maps each NewsType name to the time of its last refresh (0 for all),
 * required.
 */
public final class PushInfoReq extends JceStruct implements Cloneable {
	/**
	 * This map is only a prototype. Its one String-to-Long entry tells the decoder what map shape
	 * to expect, and it is shared by every instance without ever holding request data.
	 */
	static Map cache_types;

	public Map types = null;

	public String className() {
		return "vo.PushInfoReq";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.PushInfoReq";
	}

	public PushInfoReq() {
	}

	public PushInfoReq(Map types) {
		this.types = types;
	}

	public Map getTypes() {
		return this.types;
	}

	public void setTypes(Map types) {
		this.types = types;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		return JceUtil.equals(this.types, ((PushInfoReq) o).types);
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
		// There is no null check here, so types must be set before encoding.
		out.write(this.types, 0);
	}

	public void readFrom(JceInputStream in) {
		if (cache_types == null) {
			cache_types = new HashMap();
			cache_types.put("", Long.valueOf(0L));
		}
		this.types = (Map) in.read(cache_types, 0, true);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.types, "types");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.types, false);
	}
}
