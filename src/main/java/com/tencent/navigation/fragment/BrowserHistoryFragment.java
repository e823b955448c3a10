/*
 * List fragment that shows only the URLs of the stored history entries, in the order HistoryStore
 * returns them.
 */
package com.tencent.navigation.fragment;

import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.model.History;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of the visited pages, latest first.
 */
public class BrowserHistoryFragment extends SearchListFragment
{
    @Override
    void load()
    {
        List<String> urls = new ArrayList<String>();
        for (History h : HistoryStore.getInstance().getAll())
        {
            urls.add(h.getUrl());
        }
        // The adapter receives bare URL strings, so titles and other history fields are dropped.
        adapter.setData(urls);
    }
}
