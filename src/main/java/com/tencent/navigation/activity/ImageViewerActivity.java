/*
 * Full-screen image viewer. The window is set to full screen before the base onCreate, and then
 * the viewer layout is inflated. If the layout has a title bar, it shows the intent's "title"
 * extra, or a default title when that extra is null or empty. The ImageViewerFragment is looked up
 * in the layout by id, not created here.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.tencent.navigation.fragment.ImageViewerFragment;
import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;

/**
 * 图片查看界面
 */
public class ImageViewerActivity extends BaseActivity
{
    private ImageViewerFragment imageFragment;

    private View titleBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set first, before the base class onCreate and the layout run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_viewer);

        titleBarView = findViewById(R.id.vg_title_bar);

        // The layout may lack a title bar; in that case no title is read.
        if (titleBarView != null)
        {
            String title = this.getIntent().getStringExtra("title");

            if (TextUtils.isEmpty(title))
            {
                title = this.getString(R.string.title_image_viewer);
            }

            TitleBarHelper
                    .setupTitleBar(this, findViewById(R.id.vg_title_bar), title);
        }

        // Looked up rather than added: the fragment must be declared in the layout with this id,
        // otherwise the field is null.
        imageFragment = (ImageViewerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_image_viewer);
    }

}
