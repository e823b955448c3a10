/*
 * Holds one video entry as a JCE struct: a BaseComponent at tag 0 plus duration and view count at
 * tags 1 and 2. writeTo always emits all three tags. readFrom requires only the base data, so the
 * two counts keep their current values when the encoded data leaves them out. A static prototype
 * tells the decoder which struct to build at tag 0.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Video component (types 5 and 16): 0 baseData required, 1 duration in seconds and 2 play count optional.
 */
public final class VideoComponent extends JceStruct implements Cloneable {
	/**
	 * Created on the first readFrom and reused by every instance; it carries no video data.
	 */
	static BaseComponent cache_baseData;

	public BaseComponent baseData = null;
	public int duration = 0;
	public int views = 0;

	public String className() {
		return "vo.VideoComponent";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.VideoComponent";
	}

	public VideoComponent() {
	}

	public VideoComponent(BaseComponent baseData, int duration, int views) {
		this.baseData = baseData;
		this.duration = duration;
		this.views = views;
	}

	public BaseComponent getBaseData() {
		return this.baseData;
	}

	public void setBaseData(BaseComponent baseData) {
		this.baseData = baseData;
	}

	public int getDuration() {
		return this.duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getViews() {
		return this.views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		VideoComponent other = (VideoComponent) o;
		return JceUtil.equals(this.baseData, other.baseData)
				&& JceUtil.equals(this.duration, other.duration)
				&& JceUtil.equals(this.views, other.views);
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
		// baseData is written without a null check, so it must be set before encoding. An instance
		// made by the no-argument constructor does not have one.
		out.write(this.baseData, 0);
		out.write(this.duration, 1);
		out.write(this.views, 2);
	}

	public void readFrom(JceInputStream in) {
		if (cache_baseData == null)
			cache_baseData = new BaseComponent();
		this.baseData = (BaseComponent) in.read(cache_baseData, 0, true);
		// The current field value doubles as the default, so on a fresh object a missing tag 1 or
		// 2 yields 0.
		this.duration = in.read(this.duration, 1, false);
		this.views = in.read(this.views, 2, false);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(this.baseData, "baseData").display(this.duration, "duration").display(this.views, "views");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(this.baseData, true).displaySimple(this.duration, true).displaySimple(this.views, false);
	}
}
