/*
 * Describes a card layout: a row total, a list of CardRow entries, a style id and a titleEmbed
 * value, encoded under tags 0 to 3. readFrom decodes the list by handing the stream a static
 * prototype list whose single CardRow tells it which struct type to build for each element. That
 * prototype is created on the first decode and reused by every instance after that. Tags 0, 1 and
 * 2 are required on read and titleEmbed at tag 3 is optional, while writeTo writes all four.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CardStyle extends JceStruct implements Cloneable {
    /**
     * Decoding prototype for rows, built lazily in readFrom and shared by all instances; its
     * contents are never read as data.
     */
    static ArrayList cache_rows;
    /**
     * Stored as sent; nothing here checks it against the size of rows.
     */
    public int totalRow = 0;
    public ArrayList rows = null;
    public int styleId = 0;
    public int titleEmbed = 0;

    public final String className() {
        return "vo.CardStyle";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.CardStyle";
    }

    public CardStyle() {
    }

    public CardStyle(int totalRow, ArrayList rows, int styleId, int titleEmbed) {
        this.totalRow = totalRow;
        this.rows = rows;
        this.styleId = styleId;
        this.titleEmbed = titleEmbed;
    }

    public final int getTotalRow() {
        return totalRow;
    }

    public final void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public final ArrayList getRows() {
        return rows;
    }

    public final void setRows(ArrayList rows) {
        this.rows = rows;
    }

    public final int getStyleId() {
        return styleId;
    }

    public final void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public final int getTitleEmbed() {
        return titleEmbed;
    }

    public final void setTitleEmbed(int titleEmbed) {
        this.titleEmbed = titleEmbed;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CardStyle typecast = (CardStyle) o;
        // Compares all four fields; rows goes through JceUtil.equals, so list contents decide the
        // result rather than list identity.
        return JceUtil.equals(this.totalRow, typecast.totalRow) && JceUtil.equals(this.rows, typecast.rows) && JceUtil.equals(this.styleId, typecast.styleId) && JceUtil.equals(this.titleEmbed, typecast.titleEmbed);
    }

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
            // Object.clone copies field by field, so the clone and this style share one rows list.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.totalRow, 0);
        _os.write(this.rows, 1);
        _os.write(this.styleId, 2);
        _os.write(this.titleEmbed, 3);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.totalRow = _is.read(this.totalRow, 0, true);
        // Built only once; after the first call the same one-element list serves every later
        // decode.
        if (null == cache_rows) {
            cache_rows = new ArrayList();
            CardRow row = new CardRow();
            cache_rows.add(row);
        }

        this.rows = (ArrayList) _is.read(cache_rows, 1, true);
        this.styleId = _is.read(this.styleId, 2, true);
        // Optional: when tag 3 is absent, the current titleEmbed is passed as the default for the
        // read.
        this.titleEmbed = _is.read(this.titleEmbed, 3, false);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.totalRow, "totalRow");
        _ds.display(this.rows, "rows");
        _ds.display(this.styleId, "styleId");
        _ds.display(this.titleEmbed, "titleEmbed");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(this.totalRow, true);
        _ds.displaySimple(this.rows, true);
        _ds.displaySimple(this.styleId, true);
        _ds.displaySimple(this.titleEmbed, false);
    }
}
