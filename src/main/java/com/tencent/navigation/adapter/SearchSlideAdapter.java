/*
 * Category adapter for the search slide bar. The constructor loads one icon resource id per entry
 * of a resource array. bindView gives each row a fixed bar height and its icon, and hides the icon
 * only on the selected row.
 */
package com.tencent.navigation.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.navigation.component.CategoryItemView;
import com.obmevo.navigation.R;

public class SearchSlideAdapter extends CategoryAdapter
{
    private int padding = -1;

    public SearchSlideAdapter(Context context)
    {
        super(context);
        TypedArray ta = getResources().obtainTypedArray(R.array.search_slidebar_icons);
        int length = ta.length();
        iconResIds = new int[length];
        for (int index = 0; index < length; ++index)
        {
            // Entries that are not resources yield 0.
            iconResIds[index] = ta.getResourceId(index, 0);
        }
        // Typed arrays must be recycled once read.
        ta.recycle();
     }

    @Override
    protected final void bindView(CategoryItemView view, int position)
    {
        view.contentLayout.setLayoutParams
                (new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                        , getResources().getDimensionPixelSize(R.dimen.search_slide_bar_height)));

        view.iconView.setBackgroundResource(iconResIds[position]);

        if (selectedItemView == view)
        {
            view.iconView.setVisibility(View.GONE);
        }
        else if (selectedItemView != view)
        {
            view.iconView.setVisibility(View.VISIBLE);
            // -1 marks the padding as not yet read, so the dimension is looked up once and cached
            // for later binds.
            if (padding < 0)
            {
                padding = getResources().getDimensionPixelSize
                        (R.dimen.search_slide_bar_padding);
            }
            view.nameLayout.setPadding(0, padding, 0, padding);
        }
    }
}
