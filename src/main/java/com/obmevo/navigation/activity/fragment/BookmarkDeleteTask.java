/*
 * Runnable that deletes the bookmark at the position captured when the long-press dialog was
 * built. It reads the item from the dialog's adapter view; if that position yields null, it asks
 * the adapter to refresh instead of deleting anything.
 */
package com.obmevo.navigation.activity.fragment;

import com.obmevo.navigation.adapter.BookmarkListAdapter;
import com.obmevo.navigation.data.BookmarkManager;
import com.obmevo.navigation.model.Bookmark;

final class BookmarkDeleteTask implements Runnable {

    final BookmarkDialogListener dialog;
    final int position;

    BookmarkDeleteTask(BookmarkDialogListener dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void run() {
        // The adapter's items must be Bookmark objects, and the adapter must be a
        // BookmarkListAdapter for the refresh cast below.
        final Bookmark bookmark = (Bookmark) dialog.adapterView.getAdapter().getItem(
                position);
        if (bookmark == null) {
            ((BookmarkListAdapter) dialog.adapterView.getAdapter()).refresh();
            return;
        }
        BookmarkManager.getInstance().delete(bookmark);
    }

}
