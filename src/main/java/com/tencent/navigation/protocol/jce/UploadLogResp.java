/*
 * Reports the outcome of a log upload as a two-field Jce struct: result at tag 0 and message at
 * tag 1. writeTo and readFrom use the same tags. result is written unconditionally and read as
 * required. message is written only when non-null and read as optional.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 上传日志返回包
 */
public final class UploadLogResp extends JceStruct implements Cloneable {
	/**
	 * Tag 0. readFrom passes the current value as the fallback and marks the tag required.
	 */
	public int result = 0;
	public String message = "";
	//错误信息

	public final String className() {
		// Returns a name with no package prefix, unlike the one from fullClassName.
		return "UploadLogResp";
	}

	public final String fullClassName() {
		return "com.tencent.navigation.protocol.jce.UploadLogResp";
	}

	public UploadLogResp() {
	}

	/**
	 * Stores both arguments as given; a null message makes writeTo leave tag 1 out.
	 */
	public UploadLogResp(int result, String message) {
		this.result = result;
		this.message = message;
	}

	public final int getResult() {
		return this.result;
	}

	public final void setResult(int result) {
		this.result = result;
	}

	public final String getMessage() {
		return this.message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final boolean equals(Object obj) {
		if (null != obj) {
			UploadLogResp other = (UploadLogResp)obj;
			return (JceUtil.equals(this.result, other.result)) && 
				(JceUtil.equals(this.message, other.message));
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
		_os.write(this.result, 0);
		// With message null, the stream holds only tag 0, and readFrom treats tag 1 as absent.
		if (null != this.message)
			_os.write(this.message, 1);
	}

	public final void readFrom(JceInputStream _is) {
		// The reads follow the write order, tag 0 then tag 1.
		this.result = _is.read(this.result, 0, true);

		this.message = _is.readString(1, false);
	}

	public final void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.result, "result");
		_ds.display(this.message, "message");
	}

	/**
	 * The separator flag is false only for message, the last field.
	 */
	public final void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.result, true);
		_ds.displaySimple(this.message, false);
	}
}
