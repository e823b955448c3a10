// Stand-in for the com.tencent.smtt.sdk WebViewClient: the page callbacks a WebView stand-in calls.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    /**
     * The WebView stub never calls this, onLoadResource or onReceivedError.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageCommitVisible(WebView view, String url) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
