/*
 * Help screen: sets the title bar from a string resource and adds a WebFragment built with the
 * help url read from resources.
 */
package com.obmevo.navigation.activity;

import android.os.Bundle;

import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.fragment.WebFragment;
import com.obmevo.navigation.view.helper.TitleBarHelper;
import com.tencent.navigation.activity.BaseActivity;

/**
 * Help screen: a title bar over the help page in a WebFragment.
 */
public class UserHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        TitleBarHelper.setupTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.title_user_help));
        // The fragment goes into fragment_container, so activity_user_help must have a view with
        // that id.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, WebFragment.newInstance(getString(R.string.user_help_url))).commit();
    }
}
