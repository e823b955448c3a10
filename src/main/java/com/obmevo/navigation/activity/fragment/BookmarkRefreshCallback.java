/*
 * UI task that refreshes the list adapter of the dialog's adapter view after a single-bookmark
 * delete; that adapter must be a BookmarkListAdapter.
 */
package com.obmevo.navigation.activity.fragment;

import com.obmevo.navigation.adapter.BookmarkListAdapter;
import com.obmevo.navigation.util.BackgroundExecutor;

final class BookmarkRefreshCallback implements BackgroundExecutor.UiTask {

    final BookmarkDialogListener dialog;

    BookmarkRefreshCallback(BookmarkDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ((BookmarkListAdapter) dialog.adapterView.getAdapter()).refresh();
    }

}
