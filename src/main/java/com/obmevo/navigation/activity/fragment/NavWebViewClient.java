/*
 * Forwards each page callback of the WebView to the WebFragment's webViewClient field. It keeps no
 * state of its own besides the fragment.
 */
package com.obmevo.navigation.activity.fragment;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hands the page callbacks of the WebView on to the fragment's WebViewListener.
 */
final class NavWebViewClient extends WebViewClient {

    /**
     * The fragment's webViewClient must be set before the WebView delivers its first callback,
     * because each method reads it without a null check.
     */
    final WebFragment fragment;

    NavWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The listener's boolean goes back to the WebView unchanged; the view is not passed on
        // here, nor in onLoadResource.
        return fragment.webViewClient.shouldOverrideUrlLoading(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.webViewClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        fragment.webViewClient.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.webViewClient.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        fragment.webViewClient.onLoadResource(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webViewClient.onReceivedError(view, errorCode, description, failingUrl);
    }
}
