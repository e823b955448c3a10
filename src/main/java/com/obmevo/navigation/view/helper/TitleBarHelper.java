package com.obmevo.navigation.view.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obmevo.navigation.R;

/**
 * Fills a screen's title bar (layout title_bar): the title text, and a back button that closes
 * the screen; the plain bar shows the title only.
 */
public final class TitleBarHelper {

    public static void setupTitleBar(final Activity activity, View titleBar, String title) {
        // The title is set the same way as on the plain bar.
        setupPlainTitleBar(activity, titleBar, title);
        View back = titleBar.findViewById(R.id.title_bar_back);
        // Shown here, because the plain bar leaves it as the layout has it.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen.
                activity.finish();
            }
        });
    }

    /**
     * Touches only the title text. The back button is left as the layout sets it.
     */
    public static void setupPlainTitleBar(Activity activity, View titleBar, String title) {
        ((TextView) titleBar.findViewById(R.id.title_bar_text)).setText(title);
    }
}
