/*
 * Carries a log upload as a Jce struct: an int type at tag 0, a list at tag 1 and an optional
 * ReqHead at tag 2. readFrom decodes the list and head against static prototype objects. These are
 * built on first use and shared by every instance. display and displaySimple show type and
 * content.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 上传日志请求包
 */
public final class UploadLogReq extends JceStruct implements Cloneable {
	/**
	 * Prototype for decoding tag 1. Its single empty string is the element template telling the
	 * reader that list items are strings.
	 */
	static ArrayList cache_content;
	public int type = 0;
	//类型
	public ArrayList content = null;
	//内容
	/** Tag 2, optional: the head the older /api client puts in the body. */
	public ReqHead head = null;
	/**
	 * Prototype ReqHead for decoding tag 2, created on the first readFrom.
	 */
	static ReqHead cache_head;

	public final String className() {
		return "vo.UploadLogReq";
	}

	public final String fullClassName() {
		return "com.tencent.navigation.protocol.jce.UploadLogReq";
	}

	public UploadLogReq() {
	}

	/**
	 * Leaves head null, so writeTo omits tag 2 unless setHead is called.
	 */
	public UploadLogReq(int type, ArrayList content) {
		this.type = type;
		this.content = content;
	}

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setHead(ReqHead head) {
		this.head = head;
	}

	public final ArrayList getContent() {
		return this.content;
	}

	public final void setContent(ArrayList content) {
		this.content = content;
	}

	public final boolean equals(Object obj) {
		if (null != obj) {
			com.tencent.navigation.protocol.jce.UploadLogReq other = (com.tencent.navigation.protocol.jce.UploadLogReq)obj;
			return (JceUtil.equals(this.type, other.type)) && 
				(JceUtil.equals(this.content, other.content));
		}

		return false;
	}

	public final int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return 0;
	}

	public final Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public final void writeTo(JceOutputStream _os) {
		// type and content are written unconditionally; readFrom reads both tags as required.
		_os.write(this.type, 0);

		_os.write(this.content, 1);
		if (this.head != null)
			_os.write(this.head, 2);
	}

	public final void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, true);

		// Built once and then reused; the added element is a type template, not log data.
		if (cache_content == null) {
			cache_content = new ArrayList();
			cache_content.add("");
		}
		this.content = ((ArrayList)_is.read(cache_content, 1, true));
		if (cache_head == null)
			cache_head = new ReqHead();
		// Tag 2 is read as optional, so streams that carry no head still decode.
		this.head = (ReqHead) _is.read(cache_head, 2, false);
	}

	public final void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.content, "content");
	}

	public final void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.content, false);
	}
}
