package com.obmevo.navigation.sns.share;

import java.io.Serializable;

/**
 * What is shared: a page or a card's item, with the card and item it came from (-1 when none).
 */
public class ShareInfo implements Serializable {
    /**
     * -1 here and in the next two ids means none.
     */
    public int cardId = -1;
    public int itemId = -1;
    public int subId = -1;
    public String cardName;
    public String title;
    public String content;
    public String desc;
    public String thumbUrl;
    /** The image shown with the share (its url). */
    public String image;
    public String url;
    /** The picture the share is reported with. */
    public String pic;

    /**
     * Overwrites all three ids and the url, even with -1 or null.
     */
    public void update(int cardId, int itemId, int subId, String url) {
        this.cardId = cardId;
        this.itemId = itemId;
        this.subId = subId;
        this.url = url;
    }

    /** The card, component and picture a card's share is reported with. */
    public void setReportInfo(int cardId, int componentId, int pid, String pic) {
        // The current url is kept. componentId is stored as itemId and pid as subId.
        update(cardId, componentId, pid, url);
        this.pic = pic;
    }
}
