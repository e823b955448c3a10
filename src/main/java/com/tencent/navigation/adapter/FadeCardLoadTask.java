package com.tencent.navigation.adapter;

import com.tencent.navigation.NaviApp;
import com.tencent.navigation.db.dao.VoteDao;
import com.tencent.navigation.manager.LikeManager;

import java.util.List;

/**
 * Loads the liked items of one card into the adapter, then refreshes it.
 */
final class FadeCardLoadTask implements Runnable
{
    final FadeCardListAdapter adapter;
    final int cardId;

    FadeCardLoadTask(final FadeCardListAdapter adapter, final int cardId)
    {
        this.adapter = adapter;
        this.cardId = cardId;
    }

    @Override
    public final void run()
    {
        for (VoteDao.VoteRecord voteRecord
                : (List<VoteDao.VoteRecord>) LikeManager.getInstance().getLikesPage(cardId))
        {
            // Liked items are marked with the value 1, keyed by the record id (the component id).
            adapter.likedCards.append(voteRecord.id, 1);
        }
        // Runs on whatever thread executes this task; notifyDataSetChanged expects the UI thread.
        adapter.notifyDataSetChanged();
        NaviApp.getInstance().startTime = 0L;
    }
}
