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
        if (!TextUtils.isEmpty(parent.browserFragment.lastUrl)) {
            parent.browserFragment.lastUrl = parent.browserFragment.lastUrl.trim();
        } else {
            parent.browserFragment.lastUrl = parent.browserFragment.getUnderlineUrlText();
        }
        History oldHistory = store.findByUrl(url);
        if (oldHistory == null) {
            History history = new History(parent.browserFragment.lastUrl, url);
            store.insert(history);
        } else {
            oldHistory.setTime(System.currentTimeMillis());
            oldHistory.setTitle(parent.browserFragment.lastUrl);
            oldHistory.setUrl(url);
            store.update(oldHistory);
        }
    }

}
