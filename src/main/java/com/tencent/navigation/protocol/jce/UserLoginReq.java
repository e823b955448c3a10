/*
 * Sends login data as a Jce struct with eight fields at tags 0 to 7. writeTo writes openId,
 * expire_in and age unconditionally, and writes the other strings only when non-null. readFrom
 * reads the same tags, with openId alone required. Compared with the profile-update request,
 * expire_in takes tag 1, so uin, nickname, gender and age each sit one tag higher, and two image
 * URL fields take tags 6 and 7. display and displaySimple list the fields in tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户登录请求包
 */
public final class UserLoginReq extends JceStruct implements Cloneable {
	/**
	 * Tag 0 and the only field read as required.
	 */
	public String openId = "";
	/**
	 * Tag 1, a long written on every call to writeTo. If it is absent on read, the value held
	 * before readFrom stays.
	 */
	public long expire_in = 0L;
	//过期时间
	public String uin = "";
	public String nickname = "";
	//用户昵称
	public String gender = "";
	//用户性别
	public int age = 0;
	//用户年龄
	public String figureUrl1 = "";
	/**
	 * Tag 7, the last field, so displaySimple gives it no trailing separator.
	 */
	public String figureUrl2 = "";

	public final String className() {
		return "jce.UserLoginReq";
	}

	public final String fullClassName() {
		return "com.tencent.navigation.protocol.jce.UserLoginReq";
	}

	public UserLoginReq() {
	}

	/**
	 * Stores each argument as given; null strings other than openId are later left out by writeTo.
	 */
	public UserLoginReq(String openId, long expire_in, String uin, String nickname, String gender, int age, String figureUrl1, String figureUrl2) {
		this.openId = openId;
		this.expire_in = expire_in;
		this.uin = uin;
		this.nickname = nickname;
		this.gender = gender;
		this.age = age;
		this.figureUrl1 = figureUrl1;
		this.figureUrl2 = figureUrl2;
	}

	public final String getOpenId() {
		return this.openId;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final long getExpire_in() {
		return this.expire_in;
	}

	public final void setExpire_in(long expire_in) {
		this.expire_in = expire_in;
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

	public final String getFigureUrl1() {
		return this.figureUrl1;
	}

	public final void setFigureUrl1(String figureUrl1) {
		this.figureUrl1 = figureUrl1;
	}

	public final String getFigureUrl2() {
		return this.figureUrl2;
	}

	public final void setFigureUrl2(String figureUrl2) {
		this.figureUrl2 = figureUrl2;
	}

	public final boolean equals(Object obj) {
		if (null != obj) {
			com.tencent.navigation.protocol.jce.UserLoginReq other = (com.tencent.navigation.protocol.jce.UserLoginReq)obj;
			// Requires all eight fields to match; expire_in and age go through JceUtil's primitive
			// overloads.
			return (JceUtil.equals(this.openId, other.openId)) && 
				(JceUtil.equals(this.expire_in, other.expire_in)) && 
				(JceUtil.equals(this.uin, other.uin)) && 
				(JceUtil.equals(this.nickname, other.nickname)) && 
				(JceUtil.equals(this.gender, other.gender)) && 
				(JceUtil.equals(this.age, other.age)) && 
				(JceUtil.equals(this.figureUrl1, other.figureUrl1)) && 
				(JceUtil.equals(this.figureUrl2, other.figureUrl2));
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
	 * Worked case: with uin and figureUrl2 null, the stream carries tags 0, 1, 3, 4, 5 and 6, and
	 * a reader of this class sees tags 2 and 7 as absent.
	 */
	public final void writeTo(JceOutputStream _os) {
		_os.write(this.openId, 0);

		_os.write(this.expire_in, 1);
		if (null != this.uin) {
			_os.write(this.uin, 2);
		}
		if (null != this.nickname) {
			_os.write(this.nickname, 3);
		}
		if (null != this.gender) {
			_os.write(this.gender, 4);
		}
		// age is primitive and goes out even when 0.
		_os.write(this.age, 5);
		if (null != this.figureUrl1) {
			_os.write(this.figureUrl1, 6);
		}
		if (null != this.figureUrl2)
			_os.write(this.figureUrl2, 7);
	}

	public final void readFrom(JceInputStream _is) {
		this.openId = _is.readString(0, true);

		// Read with the required flag off, even though writeTo sends it every time; the current
		// value is the fallback.
		this.expire_in = _is.read(this.expire_in, 1, false);

		this.uin = _is.readString(2, false);

		this.nickname = _is.readString(3, false);

		this.gender = _is.readString(4, false);

		// Passes the current age as the fallback for a missing tag 5.
		this.age = _is.read(this.age, 5, false);

		this.figureUrl1 = _is.readString(6, false);

		this.figureUrl2 = _is.readString(7, false);
	}

	/**
	 * Writes each field with its name at indent level _level, in tag order.
	 */
	public final void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.openId, "openId");
		_ds.display(this.expire_in, "expire_in");
		_ds.display(this.uin, "uin");
		_ds.display(this.nickname, "nickname");
		_ds.display(this.gender, "gender");
		_ds.display(this.age, "age");
		_ds.display(this.figureUrl1, "figureUrl1");
		_ds.display(this.figureUrl2, "figureUrl2");
	}

	/**
	 * The flag is true for all fields but figureUrl2, so a separator follows every value except
	 * the last.
	 */
	public final void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.openId, true);
		_ds.displaySimple(this.expire_in, true);
		_ds.displaySimple(this.uin, true);
		_ds.displaySimple(this.nickname, true);
		_ds.displaySimple(this.gender, true);
		_ds.displaySimple(this.age, true);
		_ds.displaySimple(this.figureUrl1, true);
		_ds.displaySimple(this.figureUrl2, false);
	}
}
