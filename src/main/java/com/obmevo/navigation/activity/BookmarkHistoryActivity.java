/*
 * Shows bookmarks and history as two pages of a ViewPager, with a tab view for each. Tapping a tab
 * moves the pager, and every page change marks the matching tab selected, so the tab state follows
 * the pager whichever way the page changed.
 */
package com.obmevo.navigation.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.navigation.activity.BaseActivity;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.fragment.BookmarkFragment;
import com.obmevo.navigation.activity.fragment.HistoryFragment;

/**
 * Bookmarks and history, two pages under two tabs.
 */
public class BookmarkHistoryActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    /**
     * Index 0 is the bookmark tab and index 1 the history tab, matching the pager positions used
     * by getItem, onClick and selectTab.
     */
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_history);
        tabs = new View[]{findViewById(R.id.tab_bookmark), findViewById(R.id.tab_history)};
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is bookmarks; any other position, which with a count of 2 can only be
                // 1, is history.
                return position == 0 ? new BookmarkFragment() : new HistoryFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // The page-change listener is not called for the page shown first, so the first tab is
        // marked here.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the bookmark tab goes to page 1; only the two tabs have this
        // listener.
        pager.setCurrentItem(v == tabs[0] ? 0 : 1);
    }

    private void selectTab(int position) {
        tabs[0].setSelected(position == 0);
        tabs[1].setSelected(position == 1);
    }
}
