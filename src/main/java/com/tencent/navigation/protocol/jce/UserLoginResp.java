/*
 * Returns the user's profile after login as a Jce struct. Its fields and tags 0 to 6 match the
 * profile-update response. Every field is optional on read, strings are written only when
 * non-null, and age is written unconditionally. writeTo and readFrom must agree on each tag, and
 * display and displaySimple list the fields in that same order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 登录返回包
 */
public final class UserLoginResp extends JceStruct implements Cloneable {
	/**
	 * Tag 0, optional in both directions, so a null uid is left out of the stream.
	 */
	public String uid = "";
	//用户id
	public String openId = "";
	public String nickname = "";
	//用户昵称
	public String gender = "";
	//用户性别
	public int age = 0;
	//年龄
	public String figureUrl = "";
	//用户头像的网络地址
	public String birthday = "";
	//用户生日

	public final String className() {
		return "jce.UserLoginResp";
	}

	public final String fullClassName() {
		return "com.tencent.navigation.protocol.jce.UserLoginResp";
	}

	public UserLoginResp() {
	}

	/**
	 * Stores each argument as given; nulls here decide which tags writeTo omits.
	 */
	public UserLoginResp(String uid, String openId, String nickname, String gender, int age, String figureUrl, String birthday) {
		this.uid = uid;
		this.openId = openId;
		this.nickname = nickname;
		this.gender = gender;
		this.age = age;
		this.figureUrl = figureUrl;
		this.birthday = birthday;
	}

	public final String getUid() {
		return this.uid;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final String getOpenId() {
		return this.openId;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final String getNickname() {
		return this.nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getGender() {
		return this.gender;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final int getAge() {
		return this.age;
	}

	public final void setAge(int age) {
		this.age = age;
	}

	public final String getFigureUrl() {
		return this.figureUrl;
	}

	public final void setFigureUrl(String figureUrl) {
		this.figureUrl = figureUrl;
	}

	public final String getBirthday() {
		return this.birthday;
	}

	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public final boolean equals(Object obj) {
		if (null != obj) {
			com.tencent.navigation.protocol.jce.UserLoginResp other = (com.tencent.navigation.protocol.jce.UserLoginResp)obj;
			// Compares all seven fields in tag order through JceUtil and returns at the first
			// mismatch.
			return (JceUtil.equals(this.uid, other.uid)) && 
				(JceUtil.equals(this.openId, other.openId)) && 
				(JceUtil.equals(this.nickname, other.nickname)) && 
				(JceUtil.equals(this.gender, other.gender)) && 
				(JceUtil.equals(this.age, other.age)) && 
				(JceUtil.equals(this.figureUrl, other.figureUrl)) && 
				(JceUtil.equals(this.birthday, other.birthday));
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

	/**
	 * Relies on super.clone(). If that throws, the assert fires only with assertions enabled;
	 * otherwise null is returned.
	 */
	public final Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Worked case: with figureUrl and birthday null, tags 0 to 4 are written. readFrom still
	 * accepts that stream, since each read passes false for required.
	 */
	public final void writeTo(JceOutputStream _os) {
		if (null != this.uid) {
			_os.write(this.uid, 0);
		}
		if (null != this.openId) {
			_os.write(this.openId, 1);
		}
		if (null != this.nickname) {
			_os.write(this.nickname, 2);
		}
		if (null != this.gender) {
			_os.write(this.gender, 3);
		}
		// age is primitive and is written even when 0.
		_os.write(this.age, 4);
		if (null != this.figureUrl) {
			_os.write(this.figureUrl, 5);
		}
		if (null != this.birthday)
			_os.write(this.birthday, 6);
	}

	public final void readFrom(JceInputStream _is) {
		this.uid = _is.readString(0, false);

		this.openId = _is.readString(1, false);

		this.nickname = _is.readString(2, false);

		this.gender = _is.readString(3, false);

		// Passes the current age as the fallback, so a missing tag 4 keeps the value held before
		// the call.
		this.age = _is.read(this.age, 4, false);

		this.figureUrl = _is.readString(5, false);

		this.birthday = _is.readString(6, false);
	}

	/**
	 * Writes each field with its name at indent level _level, in tag order.
	 */
	public final void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uid, "uid");
		_ds.display(this.openId, "openId");
		_ds.display(this.nickname, "nickname");
		_ds.display(this.gender, "gender");
		_ds.display(this.age, "age");
		_ds.display(this.figureUrl, "figureUrl");
		_ds.display(this.birthday, "birthday");
	}

	/**
	 * Only birthday, the last field, gets false, so no separator follows it.
	 */
	public final void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uid, true);
		_ds.displaySimple(this.openId, true);
		_ds.displaySimple(this.nickname, true);
		_ds.displaySimple(this.gender, true);
		_ds.displaySimple(this.age, true);
		_ds.displaySimple(this.figureUrl, true);
		_ds.displaySimple(this.birthday, false);
	}
}
