/*
 * Listener callback posted after a server reply replaced the nav list; each listener must be a
 * NavListListener and gets onFavoritesChanged.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.NavListListener;
import com.tencent.navigation.module.listener.ListenerHolder;

final class NavListSuccessCallback implements ListenerHolder.Callback {
    final NavListEngine engine;

    NavListSuccessCallback(NavListEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void accept(Object listener) {
        ((NavListListener) listener).onFavoritesChanged();
    }
}
