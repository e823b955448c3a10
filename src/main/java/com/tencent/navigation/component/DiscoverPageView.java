/*
 * Body of the discover page. Its initViews override inflates the card list together with an
 * empty-state view, whose pick-card button opens the pick-card page.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.navigation.link.LinkHandler;
import com.obmevo.navigation.R;

public class DiscoverPageView extends BaseErrorPageLayout implements View.OnClickListener {

    public PtrRecyclerView recyclerView;

    public DiscoverPageView(Context context) {
        super(context);
    }

    public DiscoverPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initViews() {
        inflate(getContext(), R.layout.discover_page_view, this);

        // Requires the PtrRecyclerView to be the first child of this layout after inflation; any
        // other view in that slot fails the cast.
        recyclerView = (PtrRecyclerView) getChildAt(0);
        findViewById(R.id.empty_view_pick_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The empty-state button is the only view registered here, so every click opens the
        // pick-card page.
        LinkHandler.open(getContext(), LinkHandler.PICK_CARD_URL);
    }
}
