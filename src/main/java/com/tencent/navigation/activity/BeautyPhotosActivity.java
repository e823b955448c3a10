/*
 * Shows the beauty photos layout under a plain title bar whose text comes from the launching
 * intent's "title" extra.
 */
package com.tencent.navigation.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;

public class BeautyPhotosActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beauty_photos);

        Intent intent = getIntent();

        // The string resource fallback is used only when there is no intent. A missing "title"
        // extra still takes the first branch and passes null as the title.
        if (intent != null)
        {
            TitleBarHelper.setupPlainTitleBar(this, findViewById(R.id.vg_title_bar), intent.getStringExtra("title"));
        }
        else
        {
            TitleBarHelper.setupPlainTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.beauty_welfare));
        }
    }
}
