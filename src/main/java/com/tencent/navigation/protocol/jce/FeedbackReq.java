/*
 * FeedbackReq carries a feedback text and a contact string, written and read as JCE tags 0 and 1.
 * Both fields start as empty strings, and readFrom requires both tags, so decoding a stream that
 * lacks either one fails. equals compares the two strings through JceUtil, and the display methods
 * turn them into text, either with field names or in compact form.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FeedbackReq extends JceStruct implements Cloneable {

    public String content = "";
    public String contact = "";

    public final String className() {
        return "vo.FeedbackReq";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.FeedbackReq";
    }

    public FeedbackReq() {
    }

    public FeedbackReq(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public final boolean equals(Object jceDest) {
        // A null argument is never equal; otherwise content and contact must both match.
        if (jceDest == null) {
            return false;
        }

        FeedbackReq jceObj = (FeedbackReq) jceDest;
        return JceUtil.equals(this.content, jceObj.content)
                && JceUtil.equals(this.contact, jceObj.contact);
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
        // If super.clone throws, o stays null and the method returns null when assertions are
        // disabled.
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
        // Tag 0 carries content and tag 1 carries contact; readFrom reads the same tags, so the
        // two methods must change together.
        _os.write(this.content, 0);

        _os.write(this.contact, 1);

    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Required read: tag 0 must be present in the stream or decoding fails.
        this.content = _is.readString(0, true);

        this.contact = _is.readString(1, true);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.display(this.content, "content");
        themeDisplay.display(this.contact, "contact");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        // Only the last value passes false, so no separator trails the compact output.
        themeDisplay.displaySimple(this.content, true);
        themeDisplay.displaySimple(this.contact, false);
    }

}
