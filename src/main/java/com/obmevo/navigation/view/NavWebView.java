package com.obmevo.navigation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The page view of WebFragment; WebFragment calls onResume and onPause by reflection.
 */
public class NavWebView extends WebView {

    public NavWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public, with this name and no parameters, so the reflective lookup finds it. The body does
     * nothing.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
