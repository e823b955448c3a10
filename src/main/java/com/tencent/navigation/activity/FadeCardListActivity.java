/*
 * Inflates the fade card list layout and shows a plain title bar with the launching intent's
 * "title" extra.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;

import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;

public class FadeCardListActivity extends BaseActivity
{

    /**
     * Public, and set only in onCreate; it is null when the intent has no "title" extra.
     */
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fade_card_list);
        title = this.getIntent().getStringExtra("title");
        TitleBarHelper.setupPlainTitleBar(this, findViewById(R.id.vg_title_bar), title);

    }

}
