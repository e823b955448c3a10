/*
 * Wraps one server reply as a JCE struct with an RspHead at tag 0 and the body bytes at tag 1.
 * writeTo emits both, and readFrom reads them back in the same order. The static cache_head and
 * cache_body only give the decoder the types it should expect.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Envelope of every reply: the head at tag 0 and the body (flagged in RspHead.encryptWithPack) at tag 1, both
 * required.
 */
public final class Response extends JceStruct implements Cloneable {
	/**
	 * Type prototypes, created once on the first decode and shared across instances. They must
	 * stay an RspHead and a byte array, because readFrom casts its results to exactly those types.
	 */
	static RspHead cache_head;
	static byte[] cache_body;

	public RspHead head = null;
	public byte[] body = null;

	public String className() {
		return "vo.Response";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.Response";
	}

	public Response() {
	}

	public Response(RspHead head, byte[] body) {
		this.head = head;
		this.body = body;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		Response other = (Response) o;
		return JceUtil.equals(this.head, other.head) && JceUtil.equals(this.body, other.body);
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
		out.write(this.head, 0);
		out.write(this.body, 1);
	}

	/**
	 * A reply missing either tag fails to decode, since both reads pass required as true.
	 */
	public void readFrom(JceInputStream in) {
		if (cache_head == null)
			cache_head = new RspHead();
		this.head = (RspHead) in.read(cache_head, 0, true);
		if (cache_body == null)
			cache_body = new byte[1];
		this.body = (byte[]) in.read(cache_body, 1, true);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.head, "head").display(this.body, "body");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.head, true).displaySimple(this.body, false);
	}
}
