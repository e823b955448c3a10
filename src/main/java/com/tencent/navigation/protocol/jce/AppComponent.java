/*
 * Holds one app entry for the JCE wire format: a nested BaseComponent plus two text fields, a
 * size, a download count, a grade, a category and a detail link. writeTo encodes the eight fields
 * under tags 0 to 7, and readFrom decodes them in the same ascending tag order. A static
 * BaseComponent prototype tells the stream how to decode the nested struct. display and
 * displaySimple render the fields in that same order, and equals compares all eight.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppComponent extends JceStruct implements Cloneable {

    /**
     * Prototype handed to the stream so it knows which struct type to decode at tag 0; it is
     * created on the first readFrom call and then reused by every instance.
     */
    static BaseComponent cache_baseData;

    public AppComponent() {
        baseData = null;
        recommendation = "";
        description = "";
        size = 0L;
        downloads = 0;
        grade = 0;
        category = "";
        detailUrl = "";
    }

    /**
     * Each field first gets the no-arg default and is then overwritten by its argument, so a null
     * string argument stays null instead of becoming empty.
     */
    public AppComponent(BaseComponent baseData, String recommendation, String description, long size, long downloads,
            int grade, String category, String detailUrl) {
        this.baseData = null;
        this.recommendation = "";
        this.description = "";
        this.size = 0L;
        this.downloads = 0;
        this.grade = 0;
        this.category = "";
        this.detailUrl = "";
        this.baseData = baseData;
        this.recommendation = recommendation;
        this.description = description;
        this.size = size;
        this.downloads = downloads;
        this.grade = grade;
        this.category = category;
        this.detailUrl = detailUrl;
    }

    public String className() {
        return "vo.AppComponent";
    }

    public String fullClassName() {
        return "com.tencent.navigation.protocol.jce.AppComponent";
    }

    public BaseComponent getBaseData() {
        return baseData;
    }

    public void setBaseData(BaseComponent baseData) {
        this.baseData = baseData;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDownloads() {
        return downloads;
    }

    public void setDownloads(long downloads) {
        this.downloads = downloads;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Returns false for null and for any object that is not an AppComponent; otherwise it compares
     * field by field through JceUtil.equals and stops at the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AppComponent))
            return false;
        AppComponent component = (AppComponent) obj;
        return JceUtil.equals(baseData, component.baseData)
                && JceUtil.equals(recommendation, component.recommendation)
                && JceUtil.equals(description, component.description) && JceUtil.equals(size, component.size)
                && JceUtil.equals(downloads, component.downloads) && JceUtil.equals(grade, component.grade)
                && JceUtil.equals(category, component.category) && JceUtil.equals(detailUrl, component.detailUrl);
    }

    /**
     * Every instance hashes to 0; each call throws and catches its own exception only to print its
     * stack trace first.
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

    /**
     * Copies through super.clone(); with Cloneable implemented the catch only asserts, and if it
     * ever ran with assertions off the method would return null.
     */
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

    /**
     * Null strings are left out of the stream, while baseData and the three numbers are always
     * written; each tag must match the one readFrom uses, e.g. detailUrl is tag 7 on both sides.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(baseData, 0);
        if (recommendation != null)
            stream.write(recommendation, 1);
        if (description != null)
            stream.write(description, 2);
        stream.write(size, 3);
        stream.write(downloads, 4);
        stream.write(grade, 5);
        if (category != null)
            stream.write(category, 6);
        if (detailUrl != null)
            stream.write(detailUrl, 7);
    }

    /**
     * Only tag 0 is required, so decoding fails when baseData is absent. Each optional numeric
     * read passes the current value as its default: if tag 4 is missing, downloads keeps what it
     * held, 0 on a fresh instance.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        // Builds the shared prototype lazily, just before the first struct read needs it.
        if (cache_baseData == null)
            cache_baseData = new BaseComponent();
        baseData = (BaseComponent) stream.read(cache_baseData, 0, true);
        recommendation = stream.readString(1, false);
        description = stream.readString(2, false);
        size = stream.read(size, 3, false);
        downloads = stream.read(downloads, 4, false);
        grade = stream.read(grade, 5, false);
        category = stream.readString(6, false);
        detailUrl = stream.readString(7, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(baseData, "baseData");
        displayer.display(recommendation, "recommendation");
        displayer.display(description, "description");
        displayer.display(size, "size");
        displayer.display(downloads, "downloads");
        displayer.display(grade, "grade");
        displayer.display(category, "category");
        displayer.display(detailUrl, "detailUrl");
    }

    /**
     * Appends the values without names; the true flag adds a separator after each value, and the
     * false on detailUrl ends the line without one.
     */
    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(baseData, true);
        displayer.displaySimple(recommendation, true);
        displayer.displaySimple(description, true);
        displayer.displaySimple(size, true);
        displayer.displaySimple(downloads, true);
        displayer.displaySimple(grade, true);
        displayer.displaySimple(category, true);
        displayer.displaySimple(detailUrl, false);
    }

    /**
     * Nested struct at tag 0; it stays null until it is set or decoded.
     */
    public BaseComponent baseData;
    public String recommendation;
    public String description;
    public long size;
    public long downloads;
    public int grade;
    public String category;
    public String detailUrl;
}
