/*
 * GetCardInfoReq carries a time value, a list of card ids, a type, a next card id and a list of
 * card ids to delete, encoded as JCE tags 0 to 4. Tags 0, 1 and 2 are required on read, and tags 3
 * and 4 are optional; writeTo omits tag 4 when delCardIds is null and always writes the rest. Two
 * static Integer templates, built on the first readFrom call and shared by all instances, tell the
 * decoder that both lists hold integers. equals compares all five fields, and the display methods
 * print them in tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCardInfoReq extends JceStruct implements Cloneable {

    /**
     * Each template holds a single Integer 0; only its type matters, telling the decoder to read
     * list entries as integers.
     */
    static ArrayList cache_cardIds;
    static ArrayList cache_delCardIds;

    public long lastTime = 0;
    /**
     * Written under tag 1 and required on read.
     */
    public ArrayList cardIds = null;
    public int type = 0;
    /**
     * Optional on read: if tag 3 is missing, the current value stays, which is 0 on a new object.
     */
    public int nextCardId = 0;
    public ArrayList delCardIds = null;

    public final String className() {
        return "vo.GetCardInfoReq";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.GetCardInfoReq";
    }

    public GetCardInfoReq() {
    }

    /**
     * The arguments follow tag order 0 to 4 and are assigned without validation.
     */
    public GetCardInfoReq(long lastTime, ArrayList cardIds, int type, int nextCardId,
                          ArrayList delCardIds) {
        this.lastTime = lastTime;
        this.cardIds = cardIds;
        this.type = type;
        this.nextCardId = nextCardId;
        this.delCardIds = delCardIds;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final ArrayList getCardIds() {
        return this.cardIds;
    }

    public final void setCardIds(ArrayList cardIds) {
        this.cardIds = cardIds;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getNextCardId() {
        return this.nextCardId;
    }

    public final void setNextCardId(int nextCardId) {
        this.nextCardId = nextCardId;
    }

    public final ArrayList getDelCardIds() {
        return this.delCardIds;
    }

    public final void setDelCardIds(ArrayList delCardIds) {
        this.delCardIds = delCardIds;
    }

    @Override
    public final boolean equals(Object jceDest) {
        if (jceDest == null) {
            return false;
        }

        GetCardInfoReq jceObj = (GetCardInfoReq) jceDest;
        return JceUtil.equals(this.lastTime, jceObj.lastTime)
                && JceUtil.equals(this.cardIds, jceObj.cardIds) && JceUtil.equals(this.type, jceObj.type)
                && JceUtil.equals(this.nextCardId, jceObj.nextCardId)
                && JceUtil.equals(this.delCardIds, jceObj.delCardIds);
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
        // Tags run lastTime 0, cardIds 1, type 2, nextCardId 3, delCardIds 4; readFrom must use
        // the same numbers.
        _os.write(this.lastTime, 0);

        _os.write(this.cardIds, 1);

        _os.write(this.type, 2);

        _os.write(this.nextCardId, 3);

        // A null delete list is left out; readFrom then finds tag 4 absent and accepts that.
        if (null != this.delCardIds) {
            _os.write(this.delCardIds, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.lastTime = _is.read(this.lastTime, 0, true);

        if (null == cache_cardIds) {
            cache_cardIds = new ArrayList();
            // The value 0 is only a type sample; it never appears in decoded output on its own
            // account.
            Integer cardId = 0;
            cache_cardIds.add(cardId);
        }
        // Required: decoding fails when tag 1 is absent; the entries come back as Integer values.
        this.cardIds = (ArrayList) _is.read(cache_cardIds, 1, true);

        this.type = _is.read(this.type, 2, true);

        // Passing this.nextCardId as the default means that a reused object keeps its previous
        // value when tag 3 is missing.
        this.nextCardId = _is.read(this.nextCardId, 3, false);

        if (null == cache_delCardIds) {
            cache_delCardIds = new ArrayList();
            Integer cardId = 0;
            cache_delCardIds.add(cardId);
        }
        // Optional read of tag 4, pairing with the null check in writeTo.
        this.delCardIds = (ArrayList) _is.read(cache_delCardIds, 4, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.display(this.lastTime, "lastTime");
        themeDisplay.display(this.cardIds, "cardIds");
        themeDisplay.display(this.type, "type");
        themeDisplay.display(this.nextCardId, "nextCardId");
        themeDisplay.display(this.delCardIds, "delCardIds");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.displaySimple(this.lastTime, true);
        themeDisplay.displaySimple(this.cardIds, true);
        themeDisplay.displaySimple(this.type, true);
        themeDisplay.displaySimple(this.nextCardId, true);
        // false only on the last field, so the compact output carries no trailing separator.
        themeDisplay.displaySimple(this.delCardIds, false);
    }

}
