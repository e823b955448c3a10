/*
 * Guide pager. When guidePages has entries, it shows a ViewPager using GuidePagerAdapter, plus a
 * page indicator sized to the number of entries. With no entries it finishes at once, without
 * inflating a layout. Finishing the guide opens LinkHandler's default link, closes the screen and
 * records in AppSettings that the guide was shown.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.navigation.AppSettings;
import com.tencent.navigation.component.PageIndicatorView;
import com.tencent.navigation.link.LinkHandler;
import com.obmevo.navigation.R;

public class NewVersionGuideActivity extends BaseActivity
{

    private ViewPager viewPager;

    PageIndicatorView pageIndicator;

    private PagerAdapter pagerAdapter;

    /**
     * Its length sets the indicator count and the last-page check in onKeyDown.
     */
    final int[] guidePages = {};

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (guidePages.length == 0)
        {
            finish();
        }
        else
        {
            pagerAdapter = new GuidePagerAdapter(this, this);

            setContentView(R.layout.activity_new_version_guide);

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new GuidePageListener(this));

            pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
            pageIndicator.setIndicatorCount(guidePages.length);
            pageIndicator.createDrawables();
            pageIndicator.buildIndicators();
        }
    }

    /**
     * Any click routed here finishes the guide, whichever view was clicked.
     */
    public void onClick(View v)
    {
        finishGuide();
    }

    private void finishGuide()
    {
        LinkHandler.startLink(this, LinkHandler.DEFAULT_LINK);

        finish();

        AppSettings.getInstance().setVersion2000015GuideShown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key is consumed. Only on the last page, index length - 1 (for example 2 of three
        // pages), does a key press finish the guide.
        if (viewPager.getCurrentItem() == guidePages.length - 1)
        {
            finishGuide();
        }

        return true;
    }
}
