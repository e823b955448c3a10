/*
 * GPS holds a longitude and latitude pair as doubles and encodes them as JCE tags 0 and 1, with
 * longitude first. readFrom requires both tags and writeTo always writes both, so a round trip
 * keeps the pair intact. equals compares the two doubles with JceUtil.equals, and the display
 * methods print lon before lat.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 经纬度结构
 */
public final class GPS extends JceStruct implements Cloneable {

    /**
     * Defaults to 0.0; there is no range check, so any double is stored and sent unchanged.
     */
    public double lon = 0.0;
    public double lat = 0.0;

    public final String className() {
        return "vo.GPS";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.GPS";
    }

    public GPS() {
    }

    /**
     * The argument order is longitude, then latitude, matching the tag order; swapping them at a
     * call site silently exchanges the two axes.
     */
    public GPS(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final double getLat() {
        return this.lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public final boolean equals(Object jceDest) {
        if (jceDest == null) {
            return false;
        }

        GPS jceObj = (GPS) jceDest;
        return JceUtil.equals(this.lon, jceObj.lon) && JceUtil.equals(this.lat, jceObj.lat);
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
        // lon goes under tag 0 and lat under tag 1, and readFrom must keep the same pairing.
        _os.write(this.lon, 0);

        _os.write(this.lat, 1);

    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Both reads pass the current value as the default but are required, so a missing tag
        // fails the decode instead of leaving 0.0.
        this.lon = _is.read(this.lon, 0, true);

        this.lat = _is.read(this.lat, 1, true);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.display(this.lon, "lon");
        themeDisplay.display(this.lat, "lat");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.displaySimple(this.lon, true);
        // Only lat, the last value, passes false, so no separator follows it.
        themeDisplay.displaySimple(this.lat, false);
    }

}
