/*
 * Fills the shared search list with hot words from HotwordsEngine, and stays registered as its
 * listener from onCreate to onDestroy.
 */
package com.tencent.navigation.fragment;

import android.os.Bundle;

import com.tencent.navigation.module.HotwordsEngine;
import com.tencent.navigation.module.listener.HotwordsListener;
import com.tencent.navigation.protocol.jce.Hotword;

import java.util.ArrayList;

/**
 * The server's hot words; asked for until a list has arrived.
 */
public class HotwordResultFragment extends SearchListFragment implements HotwordsListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HotwordsEngine.getInstance().addListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        HotwordsEngine.getInstance().removeListener(this);
    }

    @Override
    void load()
    {
        // A request is sent only while the list is empty, so once words have arrived, each later
        // showing reuses them.
        if (adapter.getCount() == 0)
        {
            HotwordsEngine.getInstance().requestHotwords();
        }
    }

    @Override
    public void onHotwordsLoaded(ArrayList results)
    {
        // adapter is null until onCreateView has run, so a reply that arrives before then is
        // dropped; the next load() finds the list empty and asks again.
        if (results == null || adapter == null)
        {
            return;
        }
        ArrayList<String> words = new ArrayList<String>();
        for (Object o : results)
        {
            words.add(((Hotword) o).getWord());
        }
        adapter.setData(words);
    }
}
