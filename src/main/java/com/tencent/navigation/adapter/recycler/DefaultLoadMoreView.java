/*
 * Footer view for load-more lists. It inflates a layout holding a progress indicator and a status
 * text, and each state method toggles the indicator and swaps the text; only the loading state
 * shows the indicator.
 */
package com.tencent.navigation.adapter.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevo.navigation.R;

public class DefaultLoadMoreView extends LinearLayout implements LoadStateIndicator
{

    TextView stateText;
    View loadingView;

    public DefaultLoadMoreView(final Context context)
    {
        // Passing null attributes keeps one setup path for construction from code and from XML.
        this(context, null);
    }

    public DefaultLoadMoreView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.default_load_more_view_height));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The children are attached directly to this layout, so the lookups below search it.
        inflate(getContext(), R.layout.defalut_load_more_view, this);
        loadingView = findViewById(R.id.pb_loading);
        stateText = (TextView) findViewById(R.id.tv_loading_state);
    }

    @Override
    public final void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
        stateText.setText(R.string.lm_loading);
    }

    @Override
    public final void showAllLoaded()
    {
        loadingView.setVisibility(View.GONE);
        stateText.setText(R.string.lm_all_loaded);
    }

    @Override
    public final void showLoadFailed()
    {
        loadingView.setVisibility(View.GONE);
        stateText.setText(R.string.lm_load_fail);
    }
}
