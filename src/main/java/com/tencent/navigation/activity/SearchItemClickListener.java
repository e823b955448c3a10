package com.tencent.navigation.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a category selects it and shows its result fragment.
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    private final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The selection is set before the fragment shows, and the same position indexes both.
        activity.categoryAdapter.setSelectedPosition(position);
        activity.showResultFragment(position);
    }
}
