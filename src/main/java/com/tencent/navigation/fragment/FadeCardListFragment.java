/*
 * Shows one card's item list through its own FlowerCardEngine. The card id read from the intent
 * goes to the adapter for its likes and to the engine, and onRetry starts the first request.
 * onCardsLoaded then shows the items or, if nothing is shown yet, the error or empty page. The
 * fragment leaves the engine's listeners in onDestroyView.
 */
package com.tencent.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navigation.adapter.FadeCardListAdapter;
import com.tencent.navigation.component.PickCardPageView;
import com.tencent.navigation.model.ErrorRetryListener;
import com.tencent.navigation.module.FlowerCardEngine;
import com.tencent.navigation.module.listener.CardListListener;

import java.util.List;

/**
 * A card's "more" list (the screen's "cardId" extra): its items with the follow and share bar.
 */
public class FadeCardListFragment extends Fragment implements CardListListener, ErrorRetryListener {

    private PickCardPageView pageView;
    private FadeCardListAdapter adapter;
    private final FlowerCardEngine engine = new FlowerCardEngine();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String id = getActivity().getIntent().getStringExtra("cardId");
        // A missing extra gives card id 0; a non-numeric one makes parseInt throw
        // NumberFormatException.
        int cardId = id == null ? 0 : Integer.parseInt(id);
        pageView = new PickCardPageView(getActivity());
        adapter = new FadeCardListAdapter();
        adapter.setCardListener(new CardActionListener(engine, adapter));
        adapter.loadLikes(cardId);
        pageView.recyclerView.setAdapter(adapter);
        pageView.setRetryListener(this);
        engine.setCardId(cardId);
        // The listener is added before onRetry, so the reply to the first request reaches this
        // fragment.
        engine.addListener(this);
        onRetry();
        return pageView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        engine.removeListener(this);
    }

    @Override
    public void onRetry() {
        pageView.showLoading();
        engine.getRefreshId();
    }

    @Override
    public void onCardsLoaded(int status, boolean refresh, boolean hasNext, List cards) {
        pageView.hideLoading();
        if (cards != null) {
            pageView.hideError();
            adapter.setItems(cards);
        } else if (adapter.getItemCount() == 0) {
            if (status != 0) pageView.showError(); else pageView.showEmpty();
        }
    }
}
