/*
 * Home page search bar. It inflates its layout, sends taps on the tip text and the QR icon to one
 * shared SearchClickListener, and shows a tip from the app settings when one is stored.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navigation.AppSettings;
import com.obmevo.navigation.R;

public class HomePageSearchBar extends LinearLayout {

    public TextView searchTipText;
    public ImageView qrCodeIcon;

    /**
     * Field initializers run before the constructor bodies call initViews, so this listener
     * already exists when it is attached.
     */
    private View.OnClickListener clickListener = new SearchClickListener(this);

    public HomePageSearchBar(Context context) {
        super(context);
        initViews();
    }

    public HomePageSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.home_page_search_bar, this);
        searchTipText = (TextView) findViewById(R.id.tv_search_tip);
        qrCodeIcon = (ImageView) findViewById(R.id.ic_qr_code);

        // The null checks let the layout leave out either view without a crash.
        if (searchTipText != null) {
            searchTipText.setOnClickListener(clickListener);
        }

        if (qrCodeIcon != null) {
            qrCodeIcon.setOnClickListener(clickListener);
        }

        // Settings are read only at run time, not in the layout editor's preview. An empty tip
        // keeps the layout's default text.
        if (!isInEditMode()) {
            String tip = AppSettings.getInstance().getHomePageSearchBarTip();
            if (!TextUtils.isEmpty(tip)) {
                searchTipText.setText(tip);
            }
        }
    }
}
