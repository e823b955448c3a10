/*
 * Inflates the pick card layout and sets a plain title bar with the pick card title string;
 * lifecycle work comes from BaseActivity.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;

import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;

public class PickCardActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_card);

        TitleBarHelper.setupPlainTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.title_pick_card));
    }
}
