/*
 * Country holds a code, a name and a list of provinces, and maps them to and from the JCE binary
 * format under tags 0, 1 and 2. writeTo and readFrom must give each tag number the same field,
 * because the tag, not the field order, identifies each value on the wire. readFrom builds a
 * shared static template list on first use, and its single Province element tells the decoder what
 * type to build for each list entry. display and displaySimple render the same three fields as
 * text.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 国家结构
 */
public final class Country extends JceStruct implements Cloneable {

    /**
     * Shared by every instance and created on the first readFrom call; it serves as a type
     * template for decoding tag 2, with one Province as the element sample.
     */
    static ArrayList cache_provinceList;

    public String code = "";
    public String name = "";
    /**
     * Null until set or decoded; readFrom treats tag 2 as required, so decoding fails if the
     * stream lacks it.
     */
    public ArrayList provinceList = null;

    public final String className() {
        return "vo.Country";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.Country";
    }

    public Country() {
    }

    public Country(String code, String name, ArrayList provinceList) {
        this.code = code;
        this.name = name;
        this.provinceList = provinceList;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final ArrayList getProvinceList() {
        return this.provinceList;
    }

    public final void setProvinceList(ArrayList provinceList) {
        this.provinceList = provinceList;
    }

    @Override
    public final boolean equals(Object jceDest) {
        if (jceDest == null) {
            return false;
        }

        Country jceObj = (Country) jceDest;
        return JceUtil.equals(this.code, jceObj.code)
                && JceUtil.equals(this.name, jceObj.name)
                && JceUtil.equals(this.provinceList, jceObj.provinceList);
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
        // The second argument of each write is the field's tag; changing a tag breaks decoding by
        // any peer that still expects the old numbering.
        _os.write(this.code, 0);

        _os.write(this.name, 1);

        _os.write(this.provinceList, 2);

    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // The true flag marks the field as required, so a stream without tag 0 makes the read fail
        // instead of keeping the empty default.
        this.code = _is.readString(0, true);

        this.name = _is.readString(1, true);

        // The template is built once and reused by later calls; the Province inside is never
        // filled, because only its type matters to the decoder.
        if (null == cache_provinceList) {
            cache_provinceList = new ArrayList();
            Province province = new Province();
            cache_provinceList.add(province);
        }
        this.provinceList = (ArrayList) _is.read(cache_provinceList, 2, true);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.display(this.code, "code");
        themeDisplay.display(this.name, "name");
        themeDisplay.display(this.provinceList, "provinceList");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        // The true argument appends a separator after the value; the last field passes false so
        // the output does not end with one.
        themeDisplay.displaySimple(this.code, true);
        themeDisplay.displaySimple(this.name, true);
        themeDisplay.displaySimple(this.provinceList, false);
    }

}
