/*
 * Builds one ImageView per entry of the activity's guidePages resource array, so the page count
 * always equals that array's length; each page forwards its taps to the activity's onClick.
 */
package com.tencent.navigation.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.navigation.adapter.BasePagerAdapter;

/**
 * One full-screen image per guide page; a tap on a page ends the guide.
 */
final class GuidePagerAdapter extends BasePagerAdapter
{
    final NewVersionGuideActivity activity;

    GuidePagerAdapter(Context context, NewVersionGuideActivity activity)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        // Read from the activity on each call, so guidePages must be set before the pager first
        // asks for its count.
        return activity.guidePages.length;
    }

    @Override
    public final View createView(int position)
    {
        ImageView view = new ImageView(context);
        // CENTER_CROP fills the page and trims whatever overhangs, keeping the image's
        // proportions.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(activity.guidePages[position]);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.onClick(v);
            }
        });
        return view;
    }
}
