/*
 * FlashScreenResp describes a flash-screen entry: two URL strings, a blur value, start and end
 * times and a duration, encoded as JCE tags 0 through 5. readFrom requires tags 0 to 4 and treats
 * tag 5, duration, as optional, so a stream without it still decodes and duration keeps its
 * current value. writeTo emits all six tags in tag order. equals compares all six fields, and
 * display and displaySimple print them in that same order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FlashScreenResp extends JceStruct implements Cloneable {

    public String url = "";
    public String floatUrl = "";
    /**
     * No range check is applied; any int is written and read unchanged.
     */
    public int blur = 0;
    /**
     * The three long fields carry no unit or ordering check here; nothing enforces startTime not
     * exceeding endTime.
     */
    public long startTime = 0;
    public long endTime = 0;
    public long duration = 0;

    public final String className() {
        return "vo.FlashScreenResp";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.FlashScreenResp";
    }

    public FlashScreenResp() {
    }

    /**
     * Assigns the six arguments directly with no validation; null strings are kept as given.
     */
    public FlashScreenResp(String url, String floatUrl, int blur, long startTime, long endTime,
                           long duration) {
        this.url = url;
        this.floatUrl = floatUrl;
        this.blur = blur;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getFloatUrl() {
        return this.floatUrl;
    }

    public final void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public final int getBlur() {
        return this.blur;
    }

    public final void setBlur(int blur) {
        this.blur = blur;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object jceDest) {
        if (jceDest == null) {
            return false;
        }

        FlashScreenResp jceObj = (FlashScreenResp) jceDest;
        // The numeric fields also go through JceUtil.equals, so two entries match only when all
        // six values are equal.
        return JceUtil.equals(this.url, jceObj.url)
                && JceUtil.equals(this.floatUrl, jceObj.floatUrl)
                && JceUtil.equals(this.blur, jceObj.blur)
                && JceUtil.equals(this.startTime, jceObj.startTime)
                && JceUtil.equals(this.endTime, jceObj.endTime)
                && JceUtil.equals(this.duration, jceObj.duration);
    }

    /*
     * you must define key by yourself
     *
     */
    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;

    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Tag numbers are fixed per field: url 0, floatUrl 1, blur 2, startTime 3, endTime 4,
        // duration 5; renumbering breaks compatibility with existing streams.
        _os.write(this.url, 0);

        _os.write(this.floatUrl, 1);

        _os.write(this.blur, 2);

        _os.write(this.startTime, 3);

        _os.write(this.endTime, 4);

        _os.write(this.duration, 5);

    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, true);

        this.floatUrl = _is.readString(1, true);

        // For primitives, the current field value is passed as the default, but with required set,
        // a missing tag fails the read instead of falling back to it.
        this.blur = _is.read(this.blur, 2, true);

        this.startTime = _is.read(this.startTime, 3, true);

        this.endTime = _is.read(this.endTime, 4, true);

        // Optional: if tag 5 is absent, read returns the passed value, so duration stays 0 on a
        // freshly built object, while an object that is reused keeps its old duration.
        this.duration = _is.read(this.duration, 5, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.display(this.url, "url");
        themeDisplay.display(this.floatUrl, "floatUrl");
        themeDisplay.display(this.blur, "blur");
        themeDisplay.display(this.startTime, "startTime");
        themeDisplay.display(this.endTime, "endTime");
        themeDisplay.display(this.duration, "duration");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.displaySimple(this.url, true);
        themeDisplay.displaySimple(this.floatUrl, true);
        themeDisplay.displaySimple(this.blur, true);
        themeDisplay.displaySimple(this.startTime, true);
        themeDisplay.displaySimple(this.endTime, true);
        // false on the last field only, so no separator trails the output.
        themeDisplay.displaySimple(this.duration, false);
    }

}
