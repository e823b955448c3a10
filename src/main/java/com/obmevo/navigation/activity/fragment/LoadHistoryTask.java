package com.obmevo.navigation.activity.fragment;

import android.os.AsyncTask;

import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.model.History;

import java.util.List;

/**
 * Reads the history off the UI thread and hands it to the fragment's adapter.
 */
final class LoadHistoryTask extends AsyncTask<Void, Void, List<History>> {

    final HistoryFragment fragment;

    LoadHistoryTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<History> doInBackground(Void... params) {
        // Runs on a worker thread; the list may be empty but is never null.
        return HistoryStore.getInstance().getAll();
    }

    @Override
    protected void onPostExecute(List<History> histories) {
        // Back on the UI thread, where the adapter may be changed.
        fragment.adapter.setHistories(histories);
    }
}
