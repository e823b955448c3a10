/*
 * Base of the search lists. onCreateView inflates the ListView, builds its SearchResultAdapter and
 * passes on the listener set earlier, and subclasses fill that adapter in load(). load() runs on
 * every resume and whenever the fragment is shown again after being hidden.
 */
package com.tencent.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.navigation.adapter.SearchResultAdapter;
import com.obmevo.navigation.R;

/**
 * A search screen list of texts; its rows call back the SearchResultListener. Reloads when shown.
 */
abstract class SearchListFragment extends Fragment
{
    /**
     * Package-private so that subclasses can fill it; null until onCreateView has run.
     */
    SearchResultAdapter adapter;
    private SearchResultAdapter.SearchResultListener listener;

    /**
     * Must be called before onCreateView, because the listener reaches the adapter only when the
     * view is created.
     */
    public void setListener(SearchResultAdapter.SearchResultListener listener)
    {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_search_list, container, false);
        adapter = new SearchResultAdapter(getActivity());
        adapter.initialize();
        adapter.setListener(listener);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // A fragment that was hidden and is shown again is not resumed, so this is where it
        // reloads.
        if (!hidden)
        {
            load();
        }
    }

    abstract void load();
}
