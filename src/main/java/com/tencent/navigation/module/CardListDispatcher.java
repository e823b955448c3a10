/*
 * Carries one card-list result from CardListEngine to a CardListListener: the engine posts an
 * instance, and dispatch hands the listener the status, the refresh flag, the card list and the
 * engine's paging state. hasNextPage is read from the engine when dispatch runs, not when the
 * instance is built.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.CardListListener;
import com.tencent.navigation.module.listener.dispatch.Callback;

import java.util.List;

final class CardListDispatcher
    implements Callback
{
    @Override
    public final void dispatch(Object listener)
    {
        CardListListener cardListListener = (CardListListener)listener;
        cardListListener.onCardsLoaded(status, refresh, owner.hasNextPage(), cards);

    }

    CardListDispatcher(CardListEngine engine, int requestId, int status, boolean refresh, List cardIds, List cards)
    {
        owner = engine;
        this.requestId = requestId;
        this.status = status;
        this.refresh = refresh;
        this.cardIds = cardIds;
        this.cards = cards;
    }

    final CardListEngine owner;
    final int requestId;
    final int status;
    final boolean refresh;
    final List cardIds;
    final List cards;
}
