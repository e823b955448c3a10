/*
 * Body of the pick-card page. Its initViews override inflates a layout holding the card list, sets
 * the page background colour, and exposes the list as recyclerView for callers to fill.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;

import com.obmevo.navigation.R;

public class PickCardPageView extends BaseErrorPageLayout {

    public PtrRecyclerView recyclerView;

    public PickCardPageView(Context context) {
        super(context);
    }

    public PickCardPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initViews() {
        inflate(getContext(), R.layout.pick_card_page_view, this);

        setBackgroundColor(getResources().getColor(R.color.bg_card_activity_default));

        recyclerView = (PtrRecyclerView) findViewById(R.id.pickcard_recycler_view);
    }
}
