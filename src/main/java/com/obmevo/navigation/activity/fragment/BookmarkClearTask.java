/*
 * Runnable that deletes every stored bookmark through the shared BookmarkManager and does no UI
 * work, so it can run off the UI thread.
 */
package com.obmevo.navigation.activity.fragment;

import com.obmevo.navigation.data.BookmarkManager;

final class BookmarkClearTask implements Runnable {

    final BookmarkDeleteCallback callback;

    BookmarkClearTask(BookmarkDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        BookmarkManager.getInstance().deleteAll();
    }

}
