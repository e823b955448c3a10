/*
 * Singleton card-list engine for the discover page that keeps two persisted lists: the card ids
 * the user keeps and a map of deleted card ids to deletion times. Both come from AppSettings at
 * construction. updateCards replaces them from the user's edit. onListChanged writes both back,
 * followed by the card cache. A server response then overwrites the kept ids. onCardParsed ties a
 * card's deletable flag to whether it is pinned, and updateCards uses the pinned flag again to put
 * pinned cards after the kept ones.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.AppSettings;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.protocol.jce.GetCardInfoResp;
import com.tencent.navigation.util.ListUtils;
import com.obmevo.navigation.util.Logger;
import com.tencent.navigation.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverPageEngine extends CardListEngine {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built engine.
     */
    private static volatile DiscoverPageEngine instance;
    private boolean cardsLoaded;

    public static DiscoverPageEngine getInstance() {
        if (instance == null) {
            synchronized (DiscoverPageEngine.class) {
                if (instance == null) {
                    instance = new DiscoverPageEngine();
                }
            }
        }
        return instance;
    }

    private DiscoverPageEngine() {
        super(1, 1);
        this.cardIds = AppSettings.getInstance().getSelectedCardIds();
        // Maps card id to the time, in milliseconds, when the card was deleted.
        Map<Integer, Long> deleted = AppSettings.getInstance().getDeletedCardIds();
        if (deleted.size() != 0) {
            long now = TimeFormatter.currentTimeMillis();
            // only entries with a value not later than now are kept
            for (Map.Entry<Integer, Long> e : deleted.entrySet()) {
                // Entries whose deletion time lies in the future are dropped while loading.
                if (e.getValue().longValue() <= now) {
                    this.deletedCardIds.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    @Override
    protected final void onListChanged() {
        Logger.info("DiscoverPageEngine", "onCardIdChanged keep:" + this.cardIds + "  delete: " + this.deletedCardIds.keySet());
        // The kept ids and the deletions are saved before the card cache, on every call.
        AppSettings.getInstance().saveSelectedCardIds(this.cardIds);
        AppSettings.getInstance().saveDeletedCardIds(this.deletedCardIds);
        saveCache();
    }

    @Override
    protected final boolean needsRefresh() {
        return true;
    }

    @Override
    protected final void handleResponse(int offset, int refreshId, boolean isPullUp, GetCardInfoResp resp) {
        super.handleResponse(offset, refreshId, isPullUp, resp);
        // Base handling runs first; the server's card id list then replaces the local one, except
        // when offset is -1 or resp is null.
        if (-1 != offset && resp != null) {
            this.cardIds = resp.cardIds;
        }
    }

    public final void markCardsLoaded() {
        // The flag makes the AppSettings write happen at most once per engine instance.
        if (!this.cardsLoaded) {
            this.cardsLoaded = true;
            AppSettings.getInstance().setDiscoverCardsManuallyModified();
        }
    }

    @Override
    protected final void onCardParsed(CardInfoWrapper card) {
        // Pinned cards are locked against deletion; every other card is marked unpinned and
        // deletable.
        if (card.isPinned()) {
            card.setPinned(true);
            card.setDeletable(false);
            return;
        }
        card.setPinned(false);
        card.setDeletable(true);
    }

    /**
     * Example: keep [3, 1], delete [5], old cards 1, 3, 7 (7 pinned); cardIds becomes [3, 1], 5 is
     * stamped with the current time, and without a next page the cards become 3, 1, 7 while card 5
     * drops out.
     */
    public final void updateCards(List keepCardIds, List deleteCardIds) {
        List newCards = new ArrayList();
        // The snapshot is taken before cards is cleared, so the rebuild below reads the old cards.
        List<CardInfoWrapper> oldCards = getCardsCopy();
        this.cardIds.clear();
        if (!ListUtils.isEmpty(keepCardIds)) {
            this.cardIds.addAll(keepCardIds);
        }
        if (!ListUtils.isEmpty(deleteCardIds)) {
            // One timestamp is shared by the whole batch; a repeated id in deleteCardIds just
            // overwrites its own entry with the same value.
            Long now = Long.valueOf(System.currentTimeMillis());
            int size = deleteCardIds.size();
            for (int i = 0; i < size; i++) {
                this.deletedCardIds.put((Integer) deleteCardIds.get(i), now);
            }
        }
        // Persisting and the one-time flag run before the paging check, so they happen on both
        // paths.
        onListChanged();
        markCardsLoaded();
        // When more pages remain, the local card list is left as it is and the method returns
        // after getRefreshId().
        if (hasNextPage()) {
            getRefreshId();
            return;
        }
        // kept cards in the new order, pinned cards at the end
        for (Integer keepId : (List<Integer>) keepCardIds) {
            int id = keepId.intValue();
            // A kept card is added once for each time its id appears in keepCardIds; a kept id
            // with no matching old card adds nothing.
            for (CardInfoWrapper card : oldCards) {
                if (id == card.getCardId() && !card.isPinned()) {
                    newCards.add(card);
                }
            }
        }
        // Pinned cards keep their old relative order and always end up after the kept cards.
        for (CardInfoWrapper card : oldCards) {
            if (card.isPinned()) {
                newCards.add(card);
            }
        }
        // cards is rebuilt in place and then saved, so the cache matches the new order.
        this.cards.clear();
        if (!newCards.isEmpty()) {
            this.cards.addAll(newCards);
        }
        saveCache();
    }
}
