/*
 * Decodes the server's push reply: an optional map of type name to raw payload bytes at tag 0 and
 * a long at tag 1. Like the request struct, readFrom relies on a lazily built static sample map,
 * here String to byte array, so the decoder knows each entry's value is a byte array. Both fields
 * are read as optional, so a reply may carry only the time or neither.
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
 * Push payloads: tag 0 maps a NewsType name to the encoded payload for it (optional), tag 1 is the
 * server time the next request sends back.
 */
public final class PushInfoResp extends JceStruct implements Cloneable {
	/**
	 * Built on the first readFrom and then reused by every instance. Its single entry only fixes
	 * the key and value types.
	 */
	static Map cache_results;

	public Map results = null;
	public long time = 0L;

	public String className() {
		return "vo.PushInfoResp";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.PushInfoResp";
	}

	public PushInfoResp() {
	}

	public PushInfoResp(Map results, long time) {
		this.results = results;
		this.time = time;
	}

	public Map getResults() {
		return this.results;
	}

	public void setResults(Map results) {
		this.results = results;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		PushInfoResp other = (PushInfoResp) o;
		return JceUtil.equals(this.results, other.results) && JceUtil.equals(this.time, other.time);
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
		// results is omitted when null, but time is always written, so an encoded reply carries at
		// least tag 1.
		if (this.results != null)
			out.write(this.results, 0);
		out.write(this.time, 1);
	}

	public void readFrom(JceInputStream in) {
		if (cache_results == null) {
			cache_results = new HashMap();
			cache_results.put("", new byte[1]);
		}
		this.results = (Map) in.read(cache_results, 0, false);
		// When tag 1 is absent, the current time value comes back as the default. A reused object
		// therefore keeps its previous time rather than resetting to 0.
		this.time = in.read(this.time, 1, false);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.results, "results").display(this.time, "time");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.results, true).displaySimple(this.time, false);
	}
}
