/*
 * Acts as the discover list's footer. It shows a load-more indicator while cards load or after a
 * failure, and swaps it for pick-card and edit-cards links once everything has loaded. Each
 * LoadStateIndicator method sets the indicator's state and chooses which of the two areas is
 * visible. The links open fixed pages through LinkHandler.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.navigation.adapter.recycler.DefaultLoadMoreView;
import com.tencent.navigation.adapter.recycler.LoadStateIndicator;
import com.tencent.navigation.link.LinkHandler;
import com.obmevo.navigation.R;

public class DiscoverPagePickCardView extends LinearLayout implements View.OnClickListener, LoadStateIndicator {

    public EndTagTextView pickCardView;
    public View editCardsView;

    private DefaultLoadMoreView loadMoreView;
    private View othersView;

    public DiscoverPagePickCardView(Context context) {
        this(context, null);
    }

    public DiscoverPagePickCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.discover_page_footer, this);

        loadMoreView = (DefaultLoadMoreView) findViewById(R.id.vg_def_load_more);
        othersView = findViewById(R.id.vg_others);

        pickCardView = (EndTagTextView) findViewById(R.id.tv_pick_card);
        // Has to run before the tag is made visible, because EndTagTextView.onDraw draws this
        // drawable whenever the tag is shown.
        pickCardView.initEndTagDrawable();

        editCardsView = findViewById(R.id.tv_edit_cards);

        pickCardView.setOnClickListener(this);
        editCardsView.setOnClickListener(this);
    }

    @Override
    public final void showLoading() {
        loadMoreView.showLoading();
        loadMoreView.setVisibility(View.VISIBLE);
        othersView.setVisibility(View.GONE);
    }

    @Override
    public final void showAllLoaded() {
        loadMoreView.showAllLoaded();
        loadMoreView.setVisibility(View.GONE);
        othersView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLoadFailed() {
        loadMoreView.showLoadFailed();
        loadMoreView.setVisibility(View.VISIBLE);
        othersView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == pickCardView) {
            LinkHandler.open(getContext(), LinkHandler.PICK_CARD_URL);
            // Clears the new-dot tag once the pick-card link has been followed.
            pickCardView.setEndTagVisible(false);
        } else if (v == editCardsView) {
            LinkHandler.open(getContext(), LinkHandler.EDIT_CARDS_URL);
        }
    }
}
