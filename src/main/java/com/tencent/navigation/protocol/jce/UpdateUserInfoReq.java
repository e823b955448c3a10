/*
 * Carries a profile-update request as a Jce struct. writeTo puts its seven fields under tags 0 to
 * 6, and readFrom reads them back from the same tags, so the two methods must change together.
 * openId at tag 0 is the only field read as required. Each other string is skipped on write when
 * null and read as optional, while age is written unconditionally. display and displaySimple
 * render the same fields in tag order, and equals compares all seven through JceUtil.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 更改资料请求包
 */
public final class UpdateUserInfoReq extends JceStruct implements Cloneable {
	/**
	 * Tag 0. writeTo writes it with no null check, and readFrom reads it with the required flag
	 * set.
	 */
	public String openId = "";
	/**
	 * Tag 1. Like every later string field, it is written only when non-null and read with the
	 * required flag off.
	 */
	public String uin = "";
	public String nickname = "";
	//用户昵称
	public String gender = "";
	//用户性别
	public int age = 0;
	//用户年龄
	public String figureUrl = "";
	//用户头像的网络地址
	public String birthday = "";
	//用户生日

	public final String className() {
		return "jce.UpdateUserInfoReq";
	}

	public final String fullClassName() {
		return "com.tencent.navigation.protocol.jce.UpdateUserInfoReq";
	}

	public UpdateUserInfoReq() {
	}

	/**
	 * Stores each argument as given, including null; writeTo then leaves out any null string
	 * except openId.
	 */
	public UpdateUserInfoReq(String openId, String uin, String nickname, String gender, int age, String figureUrl, String birthday) {
		this.openId = openId;
		this.uin = uin;
		this.nickname = nickname;
		this.gender = gender;
		this.age = age;
		this.figureUrl = figureUrl;
		this.birthday = birthday;
	}

	public final String getOpenId() {
		return this.openId;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final String getUin() {
		return this.uin;
	}

	public final void setUin(String uin) {
		this.uin = uin;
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
			com.tencent.navigation.protocol.jce.UpdateUserInfoReq other = (com.tencent.navigation.protocol.jce.UpdateUserInfoReq)obj;
			// Compares the fields in tag order and stops at the first mismatch; age goes through
			// JceUtil's int overload.
			return (JceUtil.equals(this.openId, other.openId)) && 
				(JceUtil.equals(this.uin, other.uin)) && 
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
	 * The tags here must match readFrom. Worked case: with nickname null and the rest set, the
	 * stream carries tags 0, 1, 3, 4, 5 and 6, and a reader finds no tag 2.
	 */
	public final void writeTo(JceOutputStream _os) {
		_os.write(this.openId, 0);
		if (null != this.uin) {
			_os.write(this.uin, 1);
		}
		if (null != this.nickname) {
			_os.write(this.nickname, 2);
		}
		if (null != this.gender) {
			_os.write(this.gender, 3);
		}
		// age is a primitive, so it goes into the stream even when it is 0.
		_os.write(this.age, 4);
		if (null != this.figureUrl) {
			_os.write(this.figureUrl, 5);
		}
		if (null != this.birthday)
			_os.write(this.birthday, 6);
	}

	public final void readFrom(JceInputStream _is) {
		this.openId = _is.readString(0, true);

		this.uin = _is.readString(1, false);

		this.nickname = _is.readString(2, false);

		this.gender = _is.readString(3, false);

		// The current age is passed as the fallback, so if tag 4 is absent, the value held before
		// readFrom is kept (0 for a new instance).
		this.age = _is.read(this.age, 4, false);

		this.figureUrl = _is.readString(5, false);

		this.birthday = _is.readString(6, false);
	}

	/**
	 * Writes each field with its name at indent level _level, in tag order.
	 */
	public final void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.openId, "openId");
		_ds.display(this.uin, "uin");
		_ds.display(this.nickname, "nickname");
		_ds.display(this.gender, "gender");
		_ds.display(this.age, "age");
		_ds.display(this.figureUrl, "figureUrl");
		_ds.display(this.birthday, "birthday");
	}

	/**
	 * The flag is true for every field but birthday, so a separator follows each value except the
	 * last.
	 */
	public final void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.openId, true);
		_ds.displaySimple(this.uin, true);
		_ds.displaySimple(this.nickname, true);
		_ds.displaySimple(this.gender, true);
		_ds.displaySimple(this.age, true);
		_ds.displaySimple(this.figureUrl, true);
		_ds.displaySimple(this.birthday, false);
	}
}
