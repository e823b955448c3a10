/*
 * Fills the shared search list with the records of SearchHistoryManager each time load() runs.
 */
package com.tencent.navigation.fragment;

import com.obmevo.navigation.history.SearchHistoryManager;

/**
 * The earlier searches, newest first.
 */
public class SearchHistoryFragment extends SearchListFragment
{
    @Override
    void load()
    {
        adapter.setData(SearchHistoryManager.getInstance().getRecords());
    }
}
