/*
 * Carries the server's answer to a feedback submission as a JCE struct: writeTo and readFrom
 * encode and decode the two fields by tag number, and display and displaySimple render them for
 * logs. The tag numbers on both sides must agree, so result stays at tag 0 and message at tag 1.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Answer to a FeedbackReq: 0 result (0 = accepted) required, 1 message optional.
 */
public final class FeedbackResp extends JceStruct implements Cloneable {
	public int result = 0;
	/**
	 * Starts as empty so that a freshly built reply still writes tag 1; if it is set to null,
	 * writeTo leaves the tag out.
	 */
	public String message = "";

	public String className() {
		return "vo.FeedbackResp";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.FeedbackResp";
	}

	public FeedbackResp() {
	}

	public FeedbackResp(int result, String message) {
		this.result = result;
		this.message = message;
	}

	public int getResult() {
		return this.result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		FeedbackResp other = (FeedbackResp) o;
		return JceUtil.equals(this.result, other.result)
				&& JceUtil.equals(this.message, other.message);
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
		out.write(this.result, 0);
		if (this.message != null)
			out.write(this.message, 1);
	}

	public void readFrom(JceInputStream in) {
		// The current result is passed as the default, so an absent optional field would keep it.
		// Tag 0 is required, so if it is missing, decoding fails instead.
		this.result = in.read(this.result, 0, true);
		this.message = in.readString(1, false);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.result, "result").display(this.message, "message");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.result, true).displaySimple(this.message, false);
	}
}
