/*
 * Wraps a CardInfo for display. The constructor decodes each batch's raw byte entries into
 * component structs, and the getters read the card fields, style rows and current batch. Call
 * setCardFlag before getCardStyle or createBottomView, because both depend on the flag. nextBatch
 * moves getComponents on to the following batch. Entries that cannot be decoded become
 * EmptyComponent, so each batch keeps one item per data entry.
 */
package com.tencent.navigation.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.tencent.navigation.component.CardBottomFollowAndShareView;
import com.tencent.navigation.component.CardBottomMenuView;
import com.tencent.navigation.component.CardBottomPickView;
import com.tencent.navigation.component.CardBottomRecommendView;
import com.tencent.navigation.protocol.JceCodec;
import com.tencent.navigation.protocol.jce.AppComponent;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.Batch;
import com.tencent.navigation.protocol.jce.CardInfo;
import com.tencent.navigation.protocol.jce.CardRow;
import com.tencent.navigation.protocol.jce.GalleryComponent;
import com.tencent.navigation.protocol.jce.TopicComponent;
import com.tencent.navigation.protocol.jce.VideoComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A server card with its batches decoded: each batch holds one component struct per slot of the
 * card's rows, typed by the row's component id. The card flag names the list the card is shown in
 * (1 home page, 2 pick-card page, others the card's own list) and picks its bottom bar.
 */
public final class CardInfoWrapper implements CardContext {
    /**
     * Base of the link that prepareExtraTitle builds for the card's own list.
     */
    public static final String CARD_LIST_URL = "tnavi://fade_card_list";

    private final CardInfo info;
    private final List<ParsedBatch> batches = new ArrayList<ParsedBatch>();
    /**
     * batchIndex picks the batch returned by getCurrentBatch and stays within the batch list.
     * cardFlag is 0 until setCardFlag is called, and getCardStyle maps 0 to style 3.
     */
    private int batchIndex, cardFlag;
    /**
     * deletable starts true; unread is set once in the constructor and has no setter.
     */
    private boolean pinned, deletable = true, unread;
    private String extraTitle;

    public CardInfoWrapper(CardInfo info) {
        this.info = info;
        // The card counts as unread when the server reports added items (adds above 0).
        unread = info.adds > 0;
        // Expands the rows into one component id per slot. For example, rows (5, count 2) and (6,
        // count 1) give slots [5, 5, 6].
        List<Integer> slots = new ArrayList<Integer>();
        for (Object r : getRows()) {
            CardRow row = (CardRow) r;
            for (int i = 0; i < row.componentCount; i++) slots.add(row.componentId);
        }
        if (info.batches != null) for (Object b : info.batches) {
            ParsedBatch batch = new ParsedBatch();
            List datas = ((Batch) b).datas;
            for (int i = 0; datas != null && i < datas.size(); i++) {
                // Entry i is typed by slot i, and entries past the last slot reuse the last id.
                // With slots [5, 5, 6] and five entries, entries 3 and 4 use id 6. With no rows
                // every entry uses id 1, which decodes as BaseComponent.
                int componentId = slots.isEmpty() ? 1 : slots.get(Math.min(i, slots.size() - 1));
                Object d;
                try {
                    d = JceCodec.decodeClass(dataClass(componentId), (byte[]) datas.get(i));
                } catch (Exception e) {
                    d = null;
                }
                // Fills failed or null decodes with an EmptyComponent, so item positions still
                // line up with slots.
                batch.items.add(d == null ? new EmptyComponent() : d);
            }
            batches.add(batch);
        }
    }

    /**
     * Ids 5 and 16 both decode as VideoComponent; any id not listed here decodes as BaseComponent.
     */
    private static Class dataClass(int componentId) {
        switch (componentId) {
            case 5: case 16: return VideoComponent.class;
            case 6: return AppComponent.class;
            case 13: return GalleryComponent.class;
            case 14: return TopicComponent.class;
            default: return BaseComponent.class;
        }
    }

    public CardInfo toCardInfo() {
        return info;
    }

    public void setCardFlag(int flag) {
        cardFlag = flag;
    }

    public int getCardId() {
        return info.id;
    }

    public String getCardName() {
        return info.name;
    }

    public int getCardType() {
        return info.type;
    }

    public CharSequence getTitle() {
        return info.name == null ? "" : info.name;
    }

    public boolean isEmpty() {
        // A card with no batches or no style rows is empty; isValid is simply the negation.
        return batches.isEmpty() || getRows().isEmpty();
    }

    public boolean isValid() {
        return !isEmpty();
    }

    /** Whether the card may be shared. */
    public boolean isShareable() {
        return info.share == 1;
    }

    public boolean isRecommended() {
        return info.recommend == 1;
    }

    public CharSequence getRecommendText() {
        return info.recommendation;
    }

    public boolean isTitleBarVisible() {
        // The title bar shows unless the style embeds the title (titleEmbed is not 0). A card with
        // no style shows it.
        return info.style == null || info.style.titleEmbed == 0;
    }

    public boolean hasExtraTitle() {
        return info.showMore == 1;
    }

    public void prepareExtraTitle() {
        extraTitle = CARD_LIST_URL + "?cardId=" + info.id + "&title=" + Uri.encode(info.name);
    }

    public void clearExtraTitle() {
        extraTitle = null;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    /** The kind of bottom bar, so a bar is reused only for a card needing the same kind. */
    public int getCardStyle() {
        // Flag 1 gives 1 for a recommended card and 0 otherwise. Flag 2 gives 2. Any other flag,
        // including the unset 0, gives 3.
        return cardFlag == 1 ? (isRecommended() ? 1 : 0) : cardFlag == 2 ? 2 : 3;
    }

    public View createBottomView(Context context) {
        // Each style value from getCardStyle maps to one bar class.
        switch (getCardStyle()) {
            case 0: return new CardBottomMenuView(context);
            case 1: return new CardBottomRecommendView(context);
            case 2: return new CardBottomPickView(context);
            default: return new CardBottomFollowAndShareView(context);
        }
    }

    public int getColorIndex() {
        // Folds the colour into 0..5; for example, -8 gives 2.
        return Math.abs(info.color) % 6;
    }

    public List getRows() {
        // A missing style or missing rows gives an empty list, so callers can iterate without null
        // checks.
        return info.style == null || info.style.rows == null ? Collections.emptyList() : info.style.rows;
    }

    public String getLayoutKey() {
        StringBuilder sb = new StringBuilder();
        // Writes each row as idxcount followed by a semicolon. For example, rows (5,2) and (6,1)
        // give "5x2;6x1;". Equal keys mean the same row layout.
        for (Object r : getRows()) sb.append(((CardRow) r).componentId).append('x').append(((CardRow) r).componentCount).append(';');
        return sb.toString();
    }

    public boolean hasSameLayout(String key) {
        return getLayoutKey().equals(key);
    }

    public String getCardKey() {
        return "card_" + info.id;
    }

    public List getComponents() {
        // Returns the current batch's items, or an empty list when the card has no batches.
        return batches.isEmpty() ? Collections.emptyList() : getCurrentBatch().items;
    }

    public CardContext getCardContext() {
        return this;
    }

    public ParsedBatch getCurrentBatch() {
        return batches.isEmpty() ? null : batches.get(batchIndex);
    }

    /** Moves to the next batch in turn, back to the first after the last. */
    public ParsedBatch nextBatch() {
        // Wraps around: with 3 batches, index 2 goes to 0. With no batches the index is unchanged
        // and null is returned.
        if (!batches.isEmpty()) batchIndex = (batchIndex + 1) % batches.size();
        return getCurrentBatch();
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public static final class ParsedBatch {
        /**
         * Only the outer constructor fills this list; size and get read from it.
         */
        final List items = new ArrayList();

        public int size() {
            return items.size();
        }

        public Object get(int i) {
            return items.get(i);
        }
    }
}
