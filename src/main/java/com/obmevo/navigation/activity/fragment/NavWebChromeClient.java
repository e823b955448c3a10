package com.obmevo.navigation.activity.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the load progress on to the fragment's WebViewListener, and lays the page's full-screen view (e.g. a video)
 * over the window as the fragment's custom view until it is hidden.
 */
final class NavWebChromeClient extends WebChromeClient {

    final WebFragment fragment;
    private CustomViewCallback customViewCallback;

    NavWebChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.webViewClient.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Added to the decor view so it covers the whole window.
        fragment.customView = view;
        customViewCallback = callback;
        ((ViewGroup) fragment.getActivity().getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        // Guards a hide without an earlier show, or a second hide.
        if (fragment.customView != null) {
            ((ViewGroup) fragment.customView.getParent()).removeView(fragment.customView);
            // Tells the WebView the view is gone once it has left the window.
            customViewCallback.onCustomViewHidden();
        }
        fragment.customView = null;
    }
}
