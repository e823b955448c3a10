package com.tencent.navigation.component;

import android.support.v7.widget.RecyclerView;

import com.tencent.assistant.thumbnailCache.ThumbnailManager;

/**
 * Holds back thumbnail downloads while the card list flings, and lets them go once it settles.
 */
final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final PtrRecyclerView owner;

    RecyclerScrollListener(PtrRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int state) {
        // Only a fling pauses downloads. Dragging and idle both resume them, so a slow drag still
        // loads.
        if (state == RecyclerView.SCROLL_STATE_SETTLING) {
            ThumbnailManager.getInstance().pause();
        } else {
            ThumbnailManager.getInstance().resume();
        }
    }
}
