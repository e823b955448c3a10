/*
 * Delivers the decoded hotwords to a HotwordsListener. The results are read from the engine's
 * hotwords field when dispatch runs, so a newer decoded reply would be seen instead.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.HotwordsListener;
import com.tencent.navigation.module.listener.dispatch.Callback;

final class HotwordsDispatcher
    implements Callback
{

    @Override
    public final void dispatch(Object listener)
    {
        HotwordsListener hotwordsListener = (HotwordsListener)listener;
        hotwordsListener.onHotwordsLoaded(owner.hotwords.getResults());

    }

    HotwordsDispatcher(HotwordsEngine engine, int req)
    {
        owner = engine;
        requestId = req;
    }

    final HotwordsEngine owner;
    final int requestId;
}
