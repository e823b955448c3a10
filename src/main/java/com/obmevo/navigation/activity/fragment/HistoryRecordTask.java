/*
 * Background task that records a finished page load in the history store. It first normalises the
 * fragment's pageTitle and writes it back to the fragment. It then either inserts a new entry for
 * the url or refreshes the existing entry's time, title and url, so a revisit does not add a
 * second entry.
 */
package com.obmevo.navigation.activity.fragment;

import android.text.TextUtils;

import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.model.History;

final class HistoryRecordTask implements Runnable {

    final BrowserWebClient parent;
    final String url;

    HistoryRecordTask(BrowserWebClient parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void run() {
        HistoryStore store = HistoryStore.getInstance();
        // A null or empty title becomes getDefaultTitle(). A title made only of spaces passes the
        // isEmpty check and trims to an empty string.
        if (!TextUtils.isEmpty(parent.browserFragment.pageTitle)) {
            parent.browserFragment.pageTitle = parent.browserFragment.pageTitle.trim();
        } else {
            parent.browserFragment.pageTitle = parent.browserFragment.getDefaultTitle();
        }
        History oldHistory = store.findByUrl(url);
        if (oldHistory == null) {
            History history = new History(parent.browserFragment.pageTitle, url);
            store.insert(history);
        } else {
            // A revisit moves the entry's time to now.
            oldHistory.setTime(System.currentTimeMillis());
            oldHistory.setTitle(parent.browserFragment.pageTitle);
            oldHistory.setUrl(url);
            store.update(oldHistory);
        }
    }

}
