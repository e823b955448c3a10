/*
 * Keeps a local copy of the engine's cards: a tap on a row reorders it and a long press removes
 * it. show() refills the ArrayAdapter from that copy after each change, so the visible titles
 * follow its order. Removed ids collect in deleted until onPause sends the kept ids, in their new
 * order, together with those removed ids. It then clears both the changed flag and deleted.
 */
package com.tencent.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.module.DiscoverPageEngine;
import com.obmevo.navigation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the home page cards: a tap on a card moves it to the top, a long press removes it; the
 * kept order and the removed ids go to DiscoverPageEngine.updateCards when the screen is left.
 */
public class EditDiscoverPageFragment extends ListFragment implements android.widget.AdapterView.OnItemLongClickListener {

    /**
     * Edited copy; the engine's list is not touched until onPause.
     */
    private final List<CardInfoWrapper> cards = new ArrayList<CardInfoWrapper>();
    private final List<Integer> deleted = new ArrayList<Integer>();
    private ArrayAdapter<CharSequence> adapter;
    private boolean changed;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cards.addAll(DiscoverPageEngine.getInstance().getCardsCopy());
        adapter = new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_list_item_1);
        setEmptyText(getString(R.string.empty_cards));
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener(this);
        show();
    }

    private void show() {
        adapter.clear();
        for (CardInfoWrapper c : cards) adapter.add(c.getTitle());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Example: with cards A, B, C, a tap on C (position 2) gives C, A, B. Tapping the top card
        // leaves the order as it is but still marks the list changed.
        cards.add(0, cards.remove(position));
        changed = true;
        show();
    }

    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        deleted.add(cards.remove(position).getCardId());
        changed = true;
        show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (changed) {
            List<Integer> keep = new ArrayList<Integer>();
            for (CardInfoWrapper c : cards) keep.add(c.getCardId());
            // A copy of deleted is passed because the field is cleared two lines later.
            DiscoverPageEngine.getInstance().updateCards(keep, new ArrayList<Integer>(deleted));
            changed = false;
            deleted.clear();
        }
    }
}
