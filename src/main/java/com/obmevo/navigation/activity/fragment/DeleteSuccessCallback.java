/*
 * UI task run after all bookmarks are cleared. It refreshes the adapter held by the originating
 * BookmarkDeleteCallback, then shows a short delete_succ toast through the application context
 * rather than the fragment's.
 */
package com.obmevo.navigation.activity.fragment;

import android.widget.Toast;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.R;
import com.obmevo.navigation.util.BackgroundExecutor;

final class DeleteSuccessCallback implements BackgroundExecutor.UiTask {

    final BookmarkDeleteCallback callback;

    DeleteSuccessCallback(BookmarkDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.adapter.refresh();
        Toast.makeText(BaseApp.getInstance().getApplicationContext(),
                R.string.delete_succ, Toast.LENGTH_SHORT).show();
    }

}
