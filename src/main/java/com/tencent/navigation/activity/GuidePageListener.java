/*
 * Listens to the guide's ViewPager and passes the index of each newly selected page to the
 * activity's page indicator; scroll and scroll-state events are ignored.
 */
package com.tencent.navigation.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the page indicator with the guide pager.
 */
final class GuidePageListener implements ViewPager.OnPageChangeListener
{
    final NewVersionGuideActivity activity;

    GuidePageListener(NewVersionGuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        // ViewPager positions start at 0, the same index the adapter uses for its pages.
        activity.pageIndicator.setCurrentIndex(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
