package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Batch extends JceStruct implements Cloneable {

    /**
     * Prototype list holding one single-byte array, whose element tells the stream to decode tag 0
     * as a list of byte arrays; it is built on the first readFrom call and shared by every
     * instance.
     */
    static ArrayList cache_datas;

    public Batch() {
        datas = null;
    }

    /**
     * datas is replaced by the argument, so a null list stays null.
     */
    public Batch(ArrayList datas) {
        this.datas = null;
        this.datas = datas;
    }

    public String className() {
        return "vo.Batch";
    }

    public String fullClassName() {
        return "com.tencent.navigation.protocol.jce.Batch";
    }

    public ArrayList getDatas() {
        return datas;
    }

    public void setDatas(ArrayList datas) {
        this.datas = datas;
    }

    /**
     * Returns false for null; otherwise it compares the two lists with JceUtil.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            Batch batch = (Batch) obj;
            return JceUtil.equals(datas, batch.datas);
        }
    }

    /**
     * Always 0; the thrown and caught exception exists only to print a stack trace.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(datas, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_datas == null) {
            cache_datas = new ArrayList();
            byte bytes[] = new byte[1];
            bytes[0] = 0;
            cache_datas.add(bytes);
        }
        // Tag 0 is required, so decoding fails when the stream holds no list.
        datas = (ArrayList) stream.read(cache_datas, 0, true);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        (new JceDisplayer(builder, level)).display(datas, "datas");
    }

    /**
     * With only one value, false is passed so no separator is appended.
     */
    @Override
    public void displaySimple(StringBuilder builder, int level) {
        (new JceDisplayer(builder, level)).displaySimple(datas, false);
    }

    public ArrayList datas;
}
