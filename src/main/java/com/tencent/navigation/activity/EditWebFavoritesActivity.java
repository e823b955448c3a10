package com.tencent.navigation.activity;

import android.os.Bundle;

import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;

/**
 * Screen for editing website favorites; its resume and pause add nothing beyond BaseActivity.
 */
public class EditWebFavoritesActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_web_favorites);

        TitleBarHelper.setupTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.title_website_edit));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

}
