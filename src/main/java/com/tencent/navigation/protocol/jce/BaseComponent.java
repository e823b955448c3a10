package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BaseComponent extends JceStruct implements Cloneable {

    public BaseComponent() {
        id = 0;
        url = "";
        order = 0;
        name = "";
        iconUrl = "";
        description = "";
        extraUrl = "";
        flowersNum = 0;
        isFlowers = false;
    }

    /**
     * Every field is reset to its no-arg default and then overwritten, so the result depends only
     * on the arguments, null strings included.
     */
    public BaseComponent(int id, String url, int order, String name, String iconUrl, String description,
            String extraUrl, int flowersNum, boolean isFlowers) {
        this.id = 0;
        this.url = "";
        this.order = 0;
        this.name = "";
        this.iconUrl = "";
        this.description = "";
        this.extraUrl = "";
        this.flowersNum = 0;
        this.isFlowers = false;
        this.id = id;
        this.url = url;
        this.order = order;
        this.name = name;
        this.iconUrl = iconUrl;
        this.description = description;
        this.extraUrl = extraUrl;
        this.flowersNum = flowersNum;
        this.isFlowers = isFlowers;
    }

    public String className() {
        return "vo.BaseComponent";
    }

    public String fullClassName() {
        return "com.tencent.navigation.protocol.jce.BaseComponent";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public int getFlowersNum() {
        return flowersNum;
    }

    public void setFlowersNum(int flowersNum) {
        this.flowersNum = flowersNum;
    }

    public boolean getIsFlowers() {
        return isFlowers;
    }

    public void setIsFlowers(boolean isFlowers) {
        this.isFlowers = isFlowers;
    }

    /**
     * Returns false for null; for another BaseComponent it compares the nine fields in tag order
     * and stops at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        BaseComponent component = (BaseComponent) obj;
        return JceUtil.equals(id, component.id) && JceUtil.equals(url, component.url)
                && JceUtil.equals(order, component.order) && JceUtil.equals(name, component.name)
                && JceUtil.equals(iconUrl, component.iconUrl)
                && JceUtil.equals(description, component.description)
                && JceUtil.equals(extraUrl, component.extraUrl)
                && JceUtil.equals(flowersNum, component.flowersNum)
                && JceUtil.equals(isFlowers, component.isFlowers);
    }

    /**
     * Every instance hashes to 0, after the stack trace of a self-caught exception is printed.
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
     * Copies through super.clone(); the catch only asserts, and with assertions off a failed copy
     * would return null.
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
     * id, url, order, flowersNum and isFlowers are always written, while name, iconUrl,
     * description and extraUrl are skipped when null. url, written without a null check, is read
     * back as required at tag 1.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(id, 0);
        stream.write(url, 1);
        stream.write(order, 2);
        if (name != null)
            stream.write(name, 3);
        if (iconUrl != null)
            stream.write(iconUrl, 4);
        if (description != null)
            stream.write(description, 5);
        if (extraUrl != null)
            stream.write(extraUrl, 6);
        stream.write(flowersNum, 7);
        stream.write(isFlowers, 8);
    }

    /**
     * Tags 0 and 1 are required, so id and url must be present in the stream. Every other read is
     * optional and falls back to the current field: if tag 7 is absent, flowersNum stays 0 on a
     * fresh instance, or keeps whatever an earlier decode left in a reused one.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        id = stream.read(id, 0, true);
        url = stream.readString(1, true);
        order = stream.read(order, 2, false);
        name = stream.readString(3, false);
        iconUrl = stream.readString(4, false);
        description = stream.readString(5, false);
        extraUrl = stream.readString(6, false);
        flowersNum = stream.read(flowersNum, 7, false);
        isFlowers = stream.read(isFlowers, 8, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(id, "id");
        displayer.display(url, "url");
        displayer.display(order, "order");
        displayer.display(name, "name");
        displayer.display(iconUrl, "iconUrl");
        displayer.display(description, "description");
        displayer.display(extraUrl, "extraUrl");
        displayer.display(flowersNum, "flowersNum");
        displayer.display(isFlowers, "isFlowers");
    }

    /**
     * Only the last value, isFlowers, is written without a trailing separator.
     */
    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(id, true);
        displayer.displaySimple(url, true);
        displayer.displaySimple(order, true);
        displayer.displaySimple(name, true);
        displayer.displaySimple(iconUrl, true);
        displayer.displaySimple(description, true);
        displayer.displaySimple(extraUrl, true);
        displayer.displaySimple(flowersNum, true);
        displayer.displaySimple(isFlowers, false);
    }

    /**
     * Tag 0; the first of the two fields readFrom requires.
     */
    public int id;
    public String url;
    public int order;
    public String name;
    public String iconUrl;
    public String description;
    public String extraUrl;
    public int flowersNum;
    public boolean isFlowers;
}
