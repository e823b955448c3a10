/*
 * Runs the home page as a listener of the shared DiscoverPageEngine. onCreateView builds a header,
 * a load-more adapter wrapped around a card-exposure adapter, and a pick-card footer, then
 * registers with the engine and asks it for a refresh. Replies come back through onCardsLoaded,
 * which either hands the list to showCards or chooses between the footer's failure state, the
 * error page and the empty page. Pull to refresh, retry and refreshPage all end in
 * engine.getRefreshId, and run() is the load-more callback that asks for the next page. The
 * listener added in onCreateView is removed in onDestroyView.
 */
package com.tencent.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.boryou.lib.PullToRefreshBase;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.adapter.recycler.CardExposureAdapter;
import com.tencent.navigation.adapter.recycler.LoadMoreAdapter;
import com.tencent.navigation.component.DiscoverPageHeaderView;
import com.tencent.navigation.component.DiscoverPagePickCardView;
import com.tencent.navigation.component.DiscoverPageView;
import com.tencent.navigation.model.ErrorRetryListener;
import com.tencent.navigation.module.DiscoverPageEngine;
import com.tencent.navigation.module.listener.CardListListener;
import com.obmevo.navigation.R;

import java.util.List;

/**
 * The home page body: header (weather, favourites), the cards of DiscoverPageEngine with a
 * load-more footer, pull to refresh, and the loading / empty / error pages.
 */
public class DiscoverPageFragment extends Fragment implements CardListListener, ErrorRetryListener,
        PullToRefreshBase.OnRefreshListener, Runnable {

    private DiscoverPageView pageView;
    private DiscoverPageHeaderView headerView;
    private DiscoverPagePickCardView footerView;
    private LoadMoreAdapter adapter;
    private CardExposureAdapter cards;
    /**
     * The engine is a shared instance, so its card list outlives this fragment; that is why
     * onCreateView can show cards it already holds instead of a loading page.
     */
    private final DiscoverPageEngine engine = DiscoverPageEngine.getInstance();
    /**
     * False until the first onResume, so the header work that onCreateView has just done is not
     * repeated on that first resume.
     */
    private boolean resumedBefore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discover_page, container, false);
        pageView = (DiscoverPageView) root.findViewById(R.id.discover_page_view);
        headerView = new DiscoverPageHeaderView(getActivity());
        footerView = new DiscoverPagePickCardView(getActivity());
        footerView.pickCardView.setEndTagVisible(AppSettings.getInstance().isPickCardShowRedDot());
        cards = new CardExposureAdapter();
        cards.setPageName("home");
        adapter = new LoadMoreAdapter(getActivity(), cards, this);
        // The card listener gets both the engine and the outer adapter, so a card action can reach
        // the engine's list and the rows on screen.
        cards.setCardListener(new CardActionListener(engine, adapter));
        adapter.setHeaderView(headerView);
        adapter.setLoadStateIndicator(footerView);
        // with no cards the header, the footer and pull to refresh stay, and the empty view shows
        adapter.setShowFooterWhenEmpty(true);
        // A full data change that leaves the adapter with no items switches to the empty page, for
        // example after the last card is removed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItems().isEmpty()) pageView.showEmpty();
            }
        });
        pageView.recyclerView.setAdapter(adapter);
        pageView.recyclerView.setOnRefreshListener(this);
        pageView.setRetryListener(this);
        engine.addListener(this);
        headerView.refreshWeather();
        headerView.updateFavorites();
        headerView.reloadFavorites();
        // Cards the engine kept from an earlier view are shown at once; only an empty list waits
        // behind the loading page.
        if (engine.isCardListEmpty()) {
            pageView.showLoading();
        } else {
            showCards(engine.getCardsCopy(), engine.hasNextPage());
        }
        // A refresh is asked for even when cached cards were just shown; its reply arrives in
        // onCardsLoaded.
        engine.getRefreshId();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // back on the home page (onCreateView did both the first time): weather that failed to
        // load is asked again, favourites edited on their screen are shown
        if (resumedBefore) {
            headerView.refreshWeatherIfNeeded();
            headerView.updateFavorites();
        }
        resumedBefore = true;
        // cards may have been added, edited or removed on another screen
        if (adapter != null && !(engine.isCardListEmpty() && adapter.getItems().isEmpty())) {
            showCards(engine.getCardsCopy(), engine.hasNextPage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cards.reportExposure();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        engine.removeListener(this);
    }

    public final View getSideMenuButton() {
        return headerView.sideMenuButton;
    }

    /** Reloads the page from the server, as pull to refresh does. */
    public final void refreshPage() {
        // The full-page loading view is used only when nothing is shown; with cards on screen, the
        // pull-to-refresh indicator is the only feedback.
        if (adapter.getItems().isEmpty()) {
            pageView.showLoading();
        }
        headerView.refreshWeather();
        engine.getRefreshId();
    }

    @Override
    public void onRefresh(PullToRefreshBase view) {
        refreshPage();
    }

    @Override
    public void onRetry() {
        refreshPage();
    }

    /** Load more: the footer came into view. */
    @Override
    public void run() {
        // With no next page, the footer switches to its all-loaded state and no request is sent.
        if (engine.hasNextPage()) {
            footerView.showLoading();
            engine.requestNext();
        } else {
            footerView.showAllLoaded();
        }
    }

    @Override
    public void onCardsLoaded(int status, boolean refresh, boolean hasNext, List cards) {
        // Runs for every reply, success or not, so the pull-to-refresh spinner always stops.
        pageView.recyclerView.onRefreshComplete();
        // A null list means the reply carried no cards. For example, a failed load-more (status 1)
        // with 10 cards shown only marks the footer as failed. The same failure with no cards
        // shown opens the error page, and status 0 with none shown opens the empty page.
        if (cards != null) {
            showCards(cards, hasNext);
        } else if (!adapter.getItems().isEmpty()) {
            if (status != 0) footerView.showLoadFailed();
        } else if (status != 0) {
            pageView.showError();
        } else {
            pageView.showEmpty();
        }
    }

    /**
     * All three full-page states are cleared before the adapter is filled, so none of them covers
     * the list.
     */
    private void showCards(List cards, boolean hasNext) {
        pageView.hideLoading();
        pageView.hideError();
        pageView.hideEmpty();
        adapter.setItems(cards);
        if (hasNext) {
            footerView.showLoading();
        } else {
            footerView.showAllLoaded();
        }
    }
}
