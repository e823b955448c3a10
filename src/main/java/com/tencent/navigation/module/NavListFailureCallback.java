/*
 * Listener callback posted when a nav-list request fails; it stores the engine, sequence and error
 * code, yet accept calls the same onFavoritesChanged as the success path.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.NavListListener;
import com.tencent.navigation.module.listener.ListenerHolder;

final class NavListFailureCallback implements ListenerHolder.Callback {
    final NavListEngine engine;
    final int errorCode;
    final int seq;

    NavListFailureCallback(NavListEngine engine, int requestSeq, int errorcode) {
        this.engine = engine;
        this.seq = requestSeq;
        this.errorCode = errorcode;
    }

    @Override
    public final void accept(Object listener) {
        ((NavListListener) listener).onFavoritesChanged();
    }
}
