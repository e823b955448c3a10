/*
 * Card-list engine for a single card that marks which component on it got a flower. hasNetwork
 * returns false. setCardId narrows cardIds to one id. On success the engine reloads the likes for
 * that card from LikeManager and indexes them by record id before delegating to the base class.
 * Each parsed card then looks up its first component's id in that index.
 */
package com.tencent.navigation.module;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.component.ComponentFactory;
import com.tencent.navigation.db.dao.VoteDao;
import com.tencent.navigation.manager.LikeManager;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.protocol.jce.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public final class FlowerCardEngine extends CardListEngine {
    /**
     * Card whose likes are queried; kept in step with the single entry of cardIds by setCardId.
     */
    private int cardId;
    private SparseArray flowerMap = new SparseArray();
    private List flowerList = new ArrayList();

    @Override
    protected final boolean hasNetwork() {
        return false;
    }

    public final void setCardId(int cardId) {
        // cardIds is cleared first, so after this call it holds exactly the given id.
        this.cardIds.clear();
        this.cardIds.add(Integer.valueOf(cardId));
        this.cardId = cardId;
    }

    @Override
    protected final void onSuccess(int offset, JceStruct request, JceStruct response) {
        // Both structures are reset before the reload, so likes from an earlier response never
        // linger.
        this.flowerList.clear();
        this.flowerMap.clear();
        this.flowerList = LikeManager.getInstance().getLikesPage(this.cardId);
        // component id -> card the flower was given on
        for (VoteDao.VoteRecord record : (List<VoteDao.VoteRecord>) this.flowerList) {
            // Example: a record with id 42 and voteType 8 maps 42 to 7; a parsed card with id 7
            // whose first component has id 42 is then flagged.
            this.flowerMap.put(record.id, record.voteType - 1);
        }
        super.onSuccess(offset, request, response);
    }

    @Override
    protected final void onCardParsed(CardInfoWrapper c) {
        super.onCardParsed(c);
        if (this.flowerList != null) {
            int parsedCardId = c.getCardId();
            // Each parsed card needs at least one component, since only the first one is read.
            int componentId = getBaseComponent(c).getId();
            Integer flowerCardId = (Integer) this.flowerMap.get(componentId);
            if (flowerCardId != null && flowerCardId.intValue() == parsedCardId) {
                BaseComponent componentItem = getBaseComponent(c);
                componentItem.isFlowers = true;
                // The count grows by one each time a matching card passes through here.
                componentItem.flowersNum++;
            }
        }
    }

    private static BaseComponent getBaseComponent(CardInfoWrapper card) {
        return ComponentFactory.getBaseComponent((JceStruct) card.getComponents().get(0));
    }
}
