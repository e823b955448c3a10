/*
 * GalleryComponent pairs a BaseComponent with an optional list of Photo items and encodes them as
 * JCE tags 0 and 1. writeTo skips tag 1 when photos is null, and readFrom matches this by reading
 * tag 1 as optional, while tag 0 is required. Two static templates, built on the first readFrom
 * call and shared by all instances, tell the decoder which struct types to create for tag 0 and
 * for each list entry.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GalleryComponent extends JceStruct implements Cloneable {

    /**
     * Template for decoding tag 0; only its type guides the decoder.
     */
    static BaseComponent cache_baseData;
    /**
     * Holds one Photo so that the decoder builds each entry of tag 1 as a Photo.
     */
    static ArrayList cache_photos;

    public BaseComponent baseData = null;
    public ArrayList<Photo> photos = null;

    public final String className() {
        return "vo.GalleryComponent";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.GalleryComponent";
    }

    public GalleryComponent() {
    }

    public GalleryComponent(BaseComponent baseData, ArrayList photos) {
        this.baseData = baseData;
        this.photos = photos;
    }

    public final BaseComponent getBaseData() {
        return this.baseData;
    }

    public final void setBaseData(BaseComponent baseData) {
        this.baseData = baseData;
    }

    public final ArrayList<Photo> getPhotos() {
        return this.photos;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked on set, while getPhotos returns
     * the same list typed as ArrayList<Photo>.
     */
    public final void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    @Override
    public final boolean equals(Object jceDest) {
        if (jceDest == null) {
            return false;
        }

        GalleryComponent jceObj = (GalleryComponent) jceDest;
        return JceUtil.equals(this.baseData, jceObj.baseData)
                && JceUtil.equals(this.photos, jceObj.photos);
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
        _os.write(this.baseData, 0);

        // A null list is left out of the stream entirely; a reader then finds tag 1 missing, which
        // readFrom allows.
        if (null != this.photos) {
            _os.write(this.photos, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        if (null == cache_baseData) {
            cache_baseData = new BaseComponent();
        }
        // Required: a stream without tag 0 fails to decode.
        this.baseData = (BaseComponent) _is.read(cache_baseData, 0, true);

        if (null == cache_photos) {
            cache_photos = new ArrayList();
            Photo photo = new Photo();
            cache_photos.add(photo);
        }
        // Optional read of tag 1, the counterpart of the null check in writeTo.
        this.photos = (ArrayList) _is.read(cache_photos, 1, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.display(this.baseData, "baseData");
        themeDisplay.display(this.photos, "photos");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer themeDisplay = new JceDisplayer(_os, _level);

        themeDisplay.displaySimple(this.baseData, true);
        themeDisplay.displaySimple(this.photos, false);
    }

}
