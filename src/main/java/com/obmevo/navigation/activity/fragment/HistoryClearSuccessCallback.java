/*
 * The UI step after the whole history is cleared: reloads the list through the fragment held by
 * the HistoryDeleteCallback, then shows a short delete-success toast.
 */
package com.obmevo.navigation.activity.fragment;

import android.widget.Toast;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.R;
import com.obmevo.navigation.util.BackgroundExecutor;

/**
 * After the history is cleared: reloads the list and tells the user.
 */
final class HistoryClearSuccessCallback implements BackgroundExecutor.UiTask {

    final HistoryDeleteCallback callback;

    HistoryClearSuccessCallback(HistoryDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        HistoryFragment.refreshHistory(callback.fragment);
        // The toast uses the application context from BaseApp rather than the fragment's activity.
        Toast.makeText(BaseApp.getInstance().getApplicationContext(),
                R.string.delete_succ, Toast.LENGTH_SHORT).show();
    }
}
