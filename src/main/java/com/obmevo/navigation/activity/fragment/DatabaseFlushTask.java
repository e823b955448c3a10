package com.obmevo.navigation.activity.fragment;

import com.obmevo.navigation.data.BookmarkManager;

final class DatabaseFlushTask implements Runnable {

    final BookmarkDeleteCallback callback;

    DatabaseFlushTask(BookmarkDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        BookmarkManager.getInstance().deleteAll();
    }

}
