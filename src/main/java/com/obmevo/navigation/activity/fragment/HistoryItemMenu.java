/*
 * Handles the choice made in a history entry's long-press dialog. The deletion is the Runnable
 * handed to BackgroundExecutor.postThen, and the UiTask passed with it reloads the fragment's
 * history list.
 */
package com.obmevo.navigation.activity.fragment;

import android.content.DialogInterface;

import com.tencent.navigation.AppConst;
import com.obmevo.navigation.adapter.HistoryAdapter;
import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.model.History;
import com.obmevo.navigation.util.BackgroundExecutor;

/**
 * The long-press menu of a history entry: 0 deletes the entry, 1 clears its group (today, yesterday or older).
 */
final class HistoryItemMenu extends AppConst.SingleChoiceOption {

    final HistoryFragment fragment;
    final History history;
    final int group;
    final String label;

    HistoryItemMenu(HistoryFragment fragment, History history, int group, String label) {
        this.fragment = fragment;
        this.history = history;
        this.group = group;
        this.label = label;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        BackgroundExecutor.getInstance().postThen(new Runnable() {
            @Override
            public void run() {
                // Any choice other than 0 clears the whole group. The time range comes from
                // HistoryAdapter.groupRange; for example, group 1 deletes rows from yesterday's
                // midnight up to, but not including, today's midnight.
                if (which == 0) {
                    HistoryStore.getInstance().delete(history);
                } else {
                    long[] range = HistoryAdapter.groupRange(group);
                    HistoryStore.getInstance().delete(range[0], range[1]);
                }
            }
        }, new BackgroundExecutor.UiTask() {
            @Override
            public void run() {
                HistoryFragment.refreshHistory(fragment);
            }
        });
        // The dialog closes at once, without waiting for the deletion to finish.
        dialog.dismiss();
    }
}
