package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AutoCompleteReq extends JceStruct implements Cloneable {

    public AutoCompleteReq() {
        keyword = "";
    }

    /**
     * keyword is first set to empty and then replaced by the argument, so a null argument leaves
     * it null.
     */
    public AutoCompleteReq(String keyword) {
        this.keyword = "";
        this.keyword = keyword;
    }

    public String className() {
        return "vo.AutoCompleteReq";
    }

    public String fullClassName() {
        return "com.tencent.navigation.protocol.jce.AutoCompleteReq";
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            AutoCompleteReq req = (AutoCompleteReq) obj;
            return JceUtil.equals(keyword, req.keyword);
        }
    }

    /**
     * Always returns 0 after printing the stack trace of an exception it throws and catches
     * itself.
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
        stream.write(keyword, 0);
    }

    /**
     * Tag 0 is required, so decoding fails when the stream lacks the keyword.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        keyword = stream.readString(0, true);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        (new JceDisplayer(builder, level)).display(keyword, "keyword");
    }

    /**
     * The false flag means no separator follows the only value.
     */
    @Override
    public void displaySimple(StringBuilder builder, int level) {
        (new JceDisplayer(builder, level)).displaySimple(keyword, false);
    }

    public String keyword;
}
