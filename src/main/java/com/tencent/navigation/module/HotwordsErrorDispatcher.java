/*
 * Reports a failed hotwords request to a HotwordsListener through the same onHotwordsLoaded call
 * used for success, with null results, so listeners tell failure apart by the null.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.HotwordsListener;
import com.tencent.navigation.module.listener.dispatch.Callback;

final class HotwordsErrorDispatcher
    implements Callback
{

    @Override
    public final void dispatch(Object listener)
    {
        HotwordsListener hotwordsListener = (HotwordsListener)listener;
        hotwordsListener.onHotwordsLoaded(null);

    }

    HotwordsErrorDispatcher(HotwordsEngine engine, int req, int err)
    {
        owner = engine;
        requestId = req;
        errorCode = err;
    }

    final HotwordsEngine owner;
    final int requestId;
    final int errorCode;
}
