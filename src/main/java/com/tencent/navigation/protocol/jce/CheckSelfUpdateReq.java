/*
 * Encodes a self-update check request: the isManual byte goes under tag 0, the optional head under
 * tag 1 and versionCode under tag 2. Every tag is optional on read, so a body carrying only tag 0,
 * or only tags 1 and 2, still decodes. equals and both display methods look at isManual alone, so
 * head and versionCode affect neither comparison nor logging.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Request with a byte field, isManual, on tag 0 (tags 1 and 2 for the older client).
 */
public final class CheckSelfUpdateReq extends JceStruct implements Cloneable {
    public byte isManual = 0;
    /** Tags 1 and 2, optional: the head and version code the older /api client puts in the body. */
    public ReqHead head = null;
    public int versionCode = 0;
    /**
     * Prototype ReqHead that tells the stream which struct to decode at tag 1; it is created on
     * the first readFrom and shared by all instances.
     */
    static ReqHead cache_head;

    public final String className() {
        return "vo.CheckSelfUpdateReq";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.CheckSelfUpdateReq";
    }

    public CheckSelfUpdateReq() {
    }

    public CheckSelfUpdateReq(byte isManual) {
        this.isManual = isManual;
    }

    public final byte getIsManual() {
        return isManual;
    }

    public final void setIsManual(byte isManual) {
        this.isManual = isManual;
    }

    public final void setHead(ReqHead head) {
        this.head = head;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CheckSelfUpdateReq typecast = (CheckSelfUpdateReq) o;
        // Only isManual takes part, so two requests with different heads or version codes are
        // equal.
        return JceUtil.equals(this.isManual, typecast.isManual);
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
            // Shallow copy: the head is shared with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.isManual, 0);
        // With head null the output holds only tags 0 and 2; versionCode is written even when it
        // is 0.
        if (this.head != null) {
            _os.write(this.head, 1);
        }
        _os.write(this.versionCode, 2);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Optional here, although writeTo always writes tag 0.
        this.isManual = _is.read(this.isManual, 0, false);
        if (cache_head == null) {
            cache_head = new ReqHead();
        }
        this.head = (ReqHead) _is.read(cache_head, 1, false);
        this.versionCode = _is.read(this.versionCode, 2, false);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.isManual, "isManual");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(this.isManual, false);
    }
}
