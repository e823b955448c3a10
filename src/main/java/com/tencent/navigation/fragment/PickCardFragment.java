/*
 * Shows the cards offered by a PickCardEngine that only this fragment uses, through a load-more
 * adapter wrapped around a card-exposure adapter. Opening the page clears the red-dot setting that
 * DiscoverPageFragment reads for its footer. onRetry starts the first request, pull to refresh
 * asks for a refresh without the loading page, and run() asks for the next page. Every reply goes
 * to onCardsLoaded.
 */
package com.tencent.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.boryou.lib.PullToRefreshBase;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.adapter.recycler.CardExposureAdapter;
import com.tencent.navigation.adapter.recycler.LoadMoreAdapter;
import com.tencent.navigation.component.PickCardPageView;
import com.tencent.navigation.model.ErrorRetryListener;
import com.tencent.navigation.module.PickCardEngine;
import com.tencent.navigation.module.listener.CardListListener;

import java.util.List;

/**
 * The pick-card page: cards the user can add to the home page, with load more, pull to refresh
 * and the loading / empty / error pages.
 */
public class PickCardFragment extends Fragment implements CardListListener, ErrorRetryListener,
        PullToRefreshBase.OnRefreshListener, Runnable {

    private PickCardPageView pageView;
    private LoadMoreAdapter adapter;
    /**
     * A new engine is made for each fragment, unlike the home page's shared one.
     */
    private final PickCardEngine engine = new PickCardEngine();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared as soon as the page is built; DiscoverPageFragment sets its footer's end tag
        // from this setting when it creates its view.
        AppSettings.getInstance().setPickCardShowRedDot(false);
        pageView = new PickCardPageView(getActivity());
        CardExposureAdapter cards = new CardExposureAdapter();
        cards.setPageName("pick_card");
        adapter = new LoadMoreAdapter(getActivity(), cards, this);
        cards.setCardListener(new CardActionListener(engine, adapter));
        pageView.recyclerView.setAdapter(adapter);
        pageView.recyclerView.setOnRefreshListener(this);
        pageView.setRetryListener(this);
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
    public void onRefresh(PullToRefreshBase view) {
        // No loading page here: the pull-to-refresh header is the indicator, and onCardsLoaded
        // ends it.
        engine.getRefreshId();
    }

    @Override
    public void onRetry() {
        pageView.showLoading();
        engine.getRefreshId();
    }

    @Override
    public void run() {
        if (engine.hasNextPage()) {
            // Here the footer state is set on the adapter itself, not on a separate footer view as
            // on the home page.
            adapter.showLoading();
            engine.requestNext();
        } else {
            adapter.showAllLoaded();
        }
    }

    @Override
    public void onCardsLoaded(int status, boolean refresh, boolean hasNext, List cards) {
        // Both run for every reply, so neither the refresh spinner nor the loading page stays up.
        pageView.recyclerView.onRefreshComplete();
        pageView.hideLoading();
        if (cards != null) {
            pageView.hideError();
            adapter.setItems(cards);
            if (hasNext) adapter.showLoading(); else adapter.showAllLoaded();
        } else if (adapter.getItemCount() > 0) {
            if (status != 0) adapter.showLoadFailed();
        } else if (status != 0) {
            pageView.showError();
        } else {
            pageView.showEmpty();
        }
    }
}
