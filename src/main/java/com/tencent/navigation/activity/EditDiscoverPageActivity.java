/*
 * Inflates the card editing layout and sets a title bar with the discover-page edit title; all
 * lifecycle work comes from BaseActivity.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;

import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;

public class EditDiscoverPageActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_cards);

        TitleBarHelper.setupTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.title_discover_page_edit));
    }

}
