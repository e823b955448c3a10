/*
 * Holds a pair of ints, componentId and componentCount, as a JceStruct. writeTo encodes them under
 * tags 0 and 1, and readFrom decodes them from the same tags, with both marked required. equals
 * compares the two fields one by one, and the display methods print them for logging.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CardRow extends JceStruct implements Cloneable {

    /**
     * Encoded under tag 0; the default 0 stays until a constructor, setter or readFrom replaces
     * it.
     */
    public int componentId = 0;
    public int componentCount = 0;

    public final String className() {
        return "vo.CardRow";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.CardRow";
    }

    public CardRow() {
    }

    public CardRow(int componentId, int componentCount) {
        this.componentId = componentId;
        this.componentCount = componentCount;
    }

    public final int getComponentId() {
        return componentId;
    }

    public final void setComponentId(int componentId) {
        this.componentId = componentId;
    }

    public final int getComponentCount() {
        return componentCount;
    }

    public final void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    @Override
    public final boolean equals(Object o) {
        // A null argument gives false; otherwise both ints must match through JceUtil.equals.
        if (null == o) {
            return false;
        }
        CardRow typecast = (CardRow) o;
        return JceUtil.equals(this.componentId, typecast.componentId) && JceUtil.equals(this.componentCount, typecast.componentCount);
    }

    @Override
    public final int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so all CardRow instances share one
            // hash code.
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
            // Object.clone copies both ints, so the clone does not change when this row's fields
            // are reassigned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.componentId, 0);
        _os.write(this.componentCount, 1);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // The current field value is passed as the default, and the true flag marks the tag as
        // required, so decoding fails when tag 0 or 1 is absent.
        this.componentId = _is.read(this.componentId, 0, true);
        this.componentCount = _is.read(this.componentCount, 1, true);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.componentId, "componentId");
        _ds.display(this.componentCount, "componentCount");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        // The boolean asks for a separator after the value, so only the last field passes false.
        _ds.displaySimple(this.componentId, true);
        _ds.displaySimple(this.componentCount, false);
    }
}
