/*
 * Models a category with an id, a name, a sort order and a list of NavItem entries, encoded under
 * tags 0 to 3. The list is the only optional part: writeTo leaves tag 3 out when itemlist is null
 * and readFrom accepts its absence, while id, name and order are required. A static one-element
 * prototype list, created on the first decode, tells the stream to decode each list element as a
 * NavItem.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Category extends JceStruct implements Cloneable {

    /**
     * Shared decoding prototype holding a single NavItem; it is created lazily and never exposed.
     */
    static ArrayList cache_itemlist;
    public int id = 0;
    public String name = "";
    public int order = 0;
    /**
     * Null until set or decoded; a null list is simply omitted from the encoding.
     */
    public ArrayList itemlist = null;

    public final String className() {
        return "vo.Category";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.Category";
    }

    public Category() {
    }

    public Category(int id, String name, int order, ArrayList itemlist) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.itemlist = itemlist;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getOrder() {
        return this.order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final ArrayList getItemlist() {
        return this.itemlist;
    }

    public final void setItemlist(ArrayList itemlist) {
        this.itemlist = itemlist;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        Category typecast = (Category) o;
        // The name and itemlist are compared by value through JceUtil.equals, so two categories
        // with equal item lists compare equal.
        return JceUtil.equals(this.id, typecast.id) && JceUtil.equals(this.name, typecast.name) && JceUtil.equals(this.order, typecast.order) && JceUtil.equals(this.itemlist, typecast.itemlist);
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
            // Shallow copy: the clone shares name and itemlist with this object.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        _os.write(this.name, 1);
        _os.write(this.order, 2);
        // Skipping the tag for a null list pairs with the optional read below, so a category
        // without items is written with tags 0 to 2 only and still decodes.
        if (this.itemlist != null) {
            _os.write(this.itemlist, 3);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.id = _is.read(this.id, 0, true);
        // Required: a missing name makes the decode fail instead of leaving the empty-string
        // default.
        this.name = _is.readString(1, true);
        this.order = _is.read(this.order, 2, true);
        if (null == cache_itemlist) {
            cache_itemlist = new ArrayList();
            NavItem item = new NavItem();
            cache_itemlist.add(item);
        }
        // Optional, so a message written without tag 3 still decodes.
        this.itemlist = (ArrayList) _is.read(cache_itemlist, 3, false);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.id, "id");
        _ds.display(this.name, "name");
        _ds.display(this.order, "order");
        _ds.display(this.itemlist, "itemlist");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(this.id, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.order, true);
        _ds.displaySimple(this.itemlist, false);
    }
}
