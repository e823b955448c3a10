/*
 * Carries the answer to a self-update check under tags 0 to 7 in declaration order: version code
 * and name, a force byte, a publish time, release notes, the package checksum and download URL,
 * and the file size. writeTo and readFrom must keep these tags and types in step, because the
 * reader matches each value by its tag. versionName is the only optional field: writeTo skips it
 * when null and readFrom tolerates its absence, while every other tag is required. equals compares
 * all eight fields, and the display methods print them in tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckSelfUpdateResp extends JceStruct implements Cloneable {
    /**
     * Tag 0, required on read.
     */
    public int    versionCode = 0;
    public String versionName = "";
    /**
     * Sent as a single byte under tag 2; no particular values are interpreted here.
     */
    public byte   force       = 0;
    /**
     * A long under tag 3, so values beyond the int range survive encoding.
     */
    public long   publishTime = 0L;
    public String newFeature  = "";
    public String apkMd5      = "";
    public String apkUrl      = "";
    /**
     * Tag 7, a long like publishTime.
     */
    public long   fileSize    = 0L;

    public final String className() {
        return "vo.CheckSelfUpdateResp";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.CheckSelfUpdateResp";
    }

    public CheckSelfUpdateResp() {
    }

    public CheckSelfUpdateResp(int versionCode, String versionName, byte force, long publishTime, String newFeature, String apkMd5, String apkUrl, long fileSize) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.force = force;
        this.publishTime = publishTime;
        this.newFeature = newFeature;
        this.apkMd5 = apkMd5;
        this.apkUrl = apkUrl;
        this.fileSize = fileSize;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final byte getForce() {
        return force;
    }

    public final void setForce(byte force) {
        this.force = force;
    }

    public final long getPublishTime() {
        return publishTime;
    }

    public final void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public final String getNewFeature() {
        return newFeature;
    }

    public final void setNewFeature(String newFeature) {
        this.newFeature = newFeature;
    }

    public final String getApkMd5() {
        return apkMd5;
    }

    public final void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public final String getApkUrl() {
        return apkUrl;
    }

    public final void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public final long getFileSize() {
        return fileSize;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CheckSelfUpdateResp typecast = (CheckSelfUpdateResp) o;
        // Every field takes part; strings go through JceUtil.equals, so equal text matches even
        // across distinct String objects.
        return JceUtil.equals(this.versionCode, typecast.versionCode) && JceUtil.equals(this.versionName, typecast.versionName) && JceUtil.equals(this.force, typecast.force) && JceUtil.equals(this.publishTime, typecast.publishTime) && JceUtil.equals(this.newFeature, typecast.newFeature) && JceUtil.equals(this.apkMd5, typecast.apkMd5) && JceUtil.equals(this.apkUrl, typecast.apkUrl) && JceUtil.equals(this.fileSize, typecast.fileSize);
    }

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
            // All fields are primitives or immutable strings, so the field-by-field copy from
            // Object.clone leaves the clone independent of this object.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.versionCode, 0);
        // Left out when null, which readFrom allows because tag 1 is read as optional.
        if (this.versionName != null) {
            _os.write(this.versionName, 1);
        }
        _os.write(this.force, 2);
        _os.write(this.publishTime, 3);
        _os.write(this.newFeature, 4);
        _os.write(this.apkMd5, 5);
        _os.write(this.apkUrl, 6);
        _os.write(this.fileSize, 7);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Example: a response written with versionName null carries tags 0 and 2 to 7; reading it
        // succeeds because tag 1 is the only one read with the required flag false.
        this.versionCode = _is.read(this.versionCode, 0, true);
        this.versionName = _is.readString(1, false);
        this.force = _is.read(this.force, 2, true);
        this.publishTime = _is.read(this.publishTime, 3, true);
        this.newFeature = _is.readString(4, true);
        this.apkMd5 = _is.readString(5, true);
        this.apkUrl = _is.readString(6, true);
        this.fileSize = _is.read(this.fileSize, 7, true);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.versionCode, "versionCode");
        _ds.display(this.versionName, "versionName");
        _ds.display(this.force, "force");
        _ds.display(this.publishTime, "publishTime");
        _ds.display(this.newFeature, "newFeature");
        _ds.display(this.apkMd5, "apkMd5");
        _ds.display(this.apkUrl, "apkUrl");
        _ds.display(this.fileSize, "fileSize");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        // Each true flag appends a separator after its field; fileSize, the last field, passes
        // false.
        _ds.displaySimple(this.versionCode, true);
        _ds.displaySimple(this.versionName, true);
        _ds.displaySimple(this.force, true);
        _ds.displaySimple(this.publishTime, true);
        _ds.displaySimple(this.newFeature, true);
        _ds.displaySimple(this.apkMd5, true);
        _ds.displaySimple(this.apkUrl, true);
        _ds.displaySimple(this.fileSize, false);
    }
}
