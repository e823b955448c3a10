package com.obmevo.navigation.activity.fragment;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the load progress on to the fragment's WebViewListener and clears its custom view.
 */
final class NavWebChromeClient extends WebChromeClient {

    final WebFragment fragment;

    NavWebChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.webViewClient.onProgressChanged(view, newProgress);
    }

    @Override
    public void onHideCustomView() {
        fragment.customView = null;
    }
}
