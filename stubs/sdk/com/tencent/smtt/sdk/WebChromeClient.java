// Stand-in for the com.tencent.smtt.sdk WebChromeClient: progress and custom-view callbacks.
package com.tencent.smtt.sdk;

import android.view.View;

public class WebChromeClient {
    /** Told when the full-screen view handed to onShowCustomView has been taken down. */
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
