package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CardInfo extends JceStruct implements Cloneable {

    /**
     * Template list holding one empty Batch, which marks tag 7 as a list of Batch structs.
     */
    static ArrayList cache_batches;
    /**
     * Template that tells the stream to decode tag 4 as a CardStyle.
     */
    static CardStyle cache_style;

    public CardInfo() {
        id = 0;
        name = "";
        order = 0;
        type = 0;
        style = null;
        adds = 0;
        description = "";
        batches = null;
        recommend = 0;
        recommendation = "";
        showMore = 0;
        color = 0;
        share = 0;
    }

    /**
     * Defaults are assigned and then overwritten by the arguments, so a null style, batches or
     * string argument stays null.
     */
    public CardInfo(int id, String name, int order, int type, CardStyle style, int adds, String description,
            ArrayList batches, int recommend, String recommendation, int showMore, int color, int share) {
        this.id = 0;
        this.name = "";
        this.order = 0;
        this.type = 0;
        this.style = null;
        this.adds = 0;
        this.description = "";
        this.batches = null;
        this.recommend = 0;
        this.recommendation = "";
        this.showMore = 0;
        this.color = 0;
        this.share = 0;
        this.id = id;
        this.name = name;
        this.order = order;
        this.type = type;
        this.style = style;
        this.adds = adds;
        this.description = description;
        this.batches = batches;
        this.recommend = recommend;
        this.recommendation = recommendation;
        this.showMore = showMore;
        this.color = color;
        this.share = share;
    }

    public String className() {
        return "vo.CardInfo";
    }

    public String fullClassName() {
        return "com.tencent.navigation.protocol.jce.CardInfo";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CardStyle getStyle() {
        return style;
    }

    public void setStyle(CardStyle style) {
        this.style = style;
    }

    public int getAdds() {
        return adds;
    }

    public void setAdds(int adds) {
        this.adds = adds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList getBatches() {
        return batches;
    }

    public void setBatches(ArrayList batches) {
        this.batches = batches;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    /**
     * Returns false for null; otherwise it compares all thirteen fields in tag order and stops at
     * the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        CardInfo info = (CardInfo) obj;
        return JceUtil.equals(id, info.id) && JceUtil.equals(name, info.name)
                && JceUtil.equals(order, info.order) && JceUtil.equals(type, info.type)
                && JceUtil.equals(style, info.style) && JceUtil.equals(adds, info.adds)
                && JceUtil.equals(description, info.description) && JceUtil.equals(batches, info.batches)
                && JceUtil.equals(recommend, info.recommend)
                && JceUtil.equals(recommendation, info.recommendation)
                && JceUtil.equals(showMore, info.showMore) && JceUtil.equals(color, info.color)
                && JceUtil.equals(share, info.share);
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
     * name and style are written without null checks, and readFrom requires both. description,
     * batches and recommendation are skipped when null, while every int is always written, so tags
     * 8, 10, 11 and 12 appear whenever this method produced the data.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(id, 0);
        stream.write(name, 1);
        stream.write(order, 2);
        stream.write(type, 3);
        stream.write(style, 4);
        stream.write(adds, 5);
        if (description != null)
            stream.write(description, 6);
        if (batches != null)
            stream.write(batches, 7);
        stream.write(recommend, 8);
        if (recommendation != null)
            stream.write(recommendation, 9);
        stream.write(showMore, 10);
        stream.write(color, 11);
        stream.write(share, 12);
    }

    /**
     * Reads follow the same ascending tag order as writeTo, since the stream is consumed forward.
     * Tags 0 to 5 are required, so data holding only tags 0 to 4 fails at adds. Optional ints
     * default to their current value, so decoding data without tag 11 into a fresh CardInfo leaves
     * color at 0.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        id = stream.read(id, 0, true);
        name = stream.readString(1, true);
        order = stream.read(order, 2, true);
        type = stream.read(type, 3, true);
        // Builds the prototype lazily, just before the nested struct read that needs it.
        if (cache_style == null)
            cache_style = new CardStyle();
        style = (CardStyle) stream.read(cache_style, 4, true);
        adds = stream.read(adds, 5, true);
        description = stream.readString(6, false);
        // The single Batch element serves as the element-type template for the list read at tag 7.
        if (cache_batches == null) {
            cache_batches = new ArrayList();
            Batch batch = new Batch();
            cache_batches.add(batch);
        }
        batches = (ArrayList) stream.read(cache_batches, 7, false);
        recommend = stream.read(recommend, 8, false);
        recommendation = stream.readString(9, false);
        showMore = stream.read(showMore, 10, false);
        color = stream.read(color, 11, false);
        share = stream.read(share, 12, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(id, "id");
        displayer.display(name, "name");
        displayer.display(order, "order");
        displayer.display(type, "type");
        displayer.display(style, "style");
        displayer.display(adds, "adds");
        displayer.display(description, "description");
        displayer.display(batches, "batches");
        displayer.display(recommend, "recommend");
        displayer.display(recommendation, "recommendation");
        displayer.display(showMore, "showMore");
        displayer.display(color, "color");
        displayer.display(share, "share");
    }

    /**
     * share, the last value, is the only one written without a trailing separator.
     */
    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(id, true);
        displayer.displaySimple(name, true);
        displayer.displaySimple(order, true);
        displayer.displaySimple(type, true);
        displayer.displaySimple(style, true);
        displayer.displaySimple(adds, true);
        displayer.displaySimple(description, true);
        displayer.displaySimple(batches, true);
        displayer.displaySimple(recommend, true);
        displayer.displaySimple(recommendation, true);
        displayer.displaySimple(showMore, true);
        displayer.displaySimple(color, true);
        displayer.displaySimple(share, false);
    }

    public int id;
    public String name;
    public int order;
    public int type;
    /**
     * Nested struct at tag 4; it is required on decode and written without a null check.
     */
    public CardStyle style;
    public int adds;
    public String description;
    /**
     * Holds Batch elements after decoding; tag 7 is optional on read and skipped on write when
     * this is null.
     */
    public ArrayList batches;
    public int recommend;
    public String recommendation;
    public int showMore;
    public int color;
    public int share;
}
