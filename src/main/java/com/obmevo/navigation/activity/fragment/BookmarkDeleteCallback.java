/*
 * Action listener that, when triggered, gives BackgroundExecutor.postThen a BookmarkClearTask to
 * wipe all bookmarks and a DeleteSuccessCallback UI task to follow it. The fragment and adapter
 * fields are what those follow-up tasks reach through this object.
 */
package com.obmevo.navigation.activity.fragment;

import com.tencent.navigation.AppConst;
import com.obmevo.navigation.adapter.BookmarkListAdapter;
import com.obmevo.navigation.util.BackgroundExecutor;

final class BookmarkDeleteCallback implements AppConst.ActionListener {

    final BookmarkFragment fragment;
    final BookmarkListAdapter adapter;

    BookmarkDeleteCallback(BookmarkFragment fragment, BookmarkListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        BackgroundExecutor.getInstance().postThen(new BookmarkClearTask(this),
                new DeleteSuccessCallback(this));
    }

}
