/*
 * Maps numeric component ids to view classes, and pulls the shared BaseComponent out of any of the
 * component struct types. create picks the view by id and passes the display mode through
 * unchanged. getBaseComponent lets callers read the common fields without knowing which struct
 * type they hold.
 */
package com.tencent.navigation.component;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.jce.AppComponent;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.GalleryComponent;
import com.tencent.navigation.protocol.jce.TopicComponent;
import com.tencent.navigation.protocol.jce.VideoComponent;

/**
 * Builds the view of a component id (1..16, -1 for a website tile); display mode 1 asks for the
 * compact layout used when a row holds several components.
 */
public final class ComponentFactory {

    /**
     * The mode is passed to every constructor as given; only the id chooses the class.
     */
    public static BaseComponentView create(Context c, int componentId, int mode) {
        switch (componentId) {
            // Website tiles use the negative id -1, apart from the numbered components.
            case -1: return new ComponentWebsite(c, mode);
            case 2: return new Component02(c, mode);
            case 3: return new Component03(c, mode);
            case 4: return new Component04(c, mode);
            case 5: return new Component05(c, mode);
            case 6: return new Component06(c, mode);
            case 7: return new Component07(c, mode);
            case 8: return new Component08(c, mode);
            case 9: return new Component09(c, mode);
            case 10: return new Component10(c, mode);
            case 11: return new Component11(c, mode);
            case 12: return new Component12(c, mode);
            case 13: return new Component13(c, mode);
            case 14: return new Component14(c, mode);
            case 15: return new Component15(c, mode);
            case 16: return new Component16(c, mode);
            // Id 1 and every id not listed, such as 0, 17 or -2, end up as Component01.
            default: return new Component01(c, mode);
        }
    }

    /** The common part of any component struct, or null for none. */
    public static BaseComponent getBaseComponent(JceStruct d) {
        // A plain BaseComponent is returned as it is; the four wrapper types return their baseData
        // field as stored.
        if (d instanceof BaseComponent) return (BaseComponent) d;
        if (d instanceof AppComponent) return ((AppComponent) d).baseData;
        if (d instanceof VideoComponent) return ((VideoComponent) d).baseData;
        if (d instanceof GalleryComponent) return ((GalleryComponent) d).baseData;
        if (d instanceof TopicComponent) return ((TopicComponent) d).baseData;
        // Any other struct type ends here, and so does a null argument, because instanceof is
        // false for null.
        return null;
    }
}
