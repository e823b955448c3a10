package com.tencent.navigation.module.listener;

/** Told when the navigation site list may have changed. */
public interface NavListListener {
    void onFavoritesChanged();
}
