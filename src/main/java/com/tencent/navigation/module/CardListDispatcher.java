package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.CardListListener;
import com.tencent.navigation.module.listener.dispatch.Callback;

import java.util.List;

/**
 * Passes one card-list result to a listener, reading hasNextPage at dispatch time rather than when
 * the result was queued.
 */
final class CardListDispatcher
    implements Callback
{
    @Override
    public final void dispatch(Object obj)
    {
        CardListListener cardListListener = (CardListListener)obj;
        int i = requestId;
        int j = status;
        boolean flag = refresh;
        boolean flag1 = owner.hasNextPage();
        List list = cardIds;
        // The listener gets the status, the refresh flag, the next-page flag and the cards; the
        // request id and id list are not passed on.
        cardListListener.onCardsLoaded(j, flag, flag1, cards);

    }

    CardListDispatcher(CardListEngine engine, int req, int sta, boolean ref, List ids, List cds)
    {
        owner = engine;
        requestId = req;
        status = sta;
        refresh = ref;
        cardIds = ids;
        cards = cds;
    }

    final CardListEngine owner;
    final int requestId;
    final int status;
    final boolean refresh;
    final List cardIds;
    final List cards;
}
