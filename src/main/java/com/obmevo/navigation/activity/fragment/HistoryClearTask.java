/*
 * Deletes the history by passing the widest long range to HistoryStore.delete(from, to), which
 * removes every row whose time is below Long.MAX_VALUE.
 */
package com.obmevo.navigation.activity.fragment;

import com.obmevo.navigation.data.HistoryStore;

/**
 * Deletes the whole history.
 */
final class HistoryClearTask implements Runnable {

    final HistoryDeleteCallback callback;

    HistoryClearTask(HistoryDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        HistoryStore.getInstance().delete(Long.MIN_VALUE, Long.MAX_VALUE);
    }
}
