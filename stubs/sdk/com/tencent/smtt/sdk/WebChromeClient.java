// Stand-in for the com.tencent.smtt.sdk WebChromeClient: progress and custom-view callbacks.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onHideCustomView() {
    }
}
