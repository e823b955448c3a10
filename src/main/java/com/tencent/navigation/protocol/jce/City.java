/*
 * Pairs a city code with a name, both strings encoded under tags 0 and 1 and both required on
 * read. Besides the wire encoding, the struct offers field-by-field equals, a shallow clone and
 * two log formats.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class City extends JceStruct implements Cloneable {
    public String code = "";
    public String name = "";

    public final String className() {
        return "vo.City";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.City";
    }

    public City() {
    }

    public City(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        City typecast = (City) o;
        // Both strings are compared by content through JceUtil.equals; a null argument already
        // returned false above.
        return JceUtil.equals(this.code, typecast.code) && JceUtil.equals(this.name, typecast.name);
    }

    @Override
    public final int hashCode() {
        try {
            // Prints a stack trace and returns 0 on each call, so every City hashes alike.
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
            // Strings are immutable, so the clone's values stay fixed when the original's fields
            // are reassigned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Both tags are written whatever the values are, and readFrom requires both.
        _os.write(this.code, 0);
        _os.write(this.name, 1);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Required: a message lacking tag 0 or tag 1 fails to decode.
        this.code = _is.readString(0, true);
        this.name = _is.readString(1, true);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.code, "code");
        _ds.display(this.name, "name");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.name, false);
    }
}
