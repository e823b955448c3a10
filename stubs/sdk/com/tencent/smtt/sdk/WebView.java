// Stand-in for the com.tencent.smtt.sdk WebView (a page renderer). It fetches and draws nothing: it keeps
// the back/forward list, holds the JavaScript interface objects and calls its clients' page callbacks.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class WebView extends FrameLayout {

    public static class HitTestResult {
        public static final int IMAGE_TYPE = 5;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;

        public int getType() {
            return 0;
        }

        public String getExtra() {
            return null;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebBackForwardList list = new WebBackForwardList();
    private final WebSettings settings = new WebSettings();
    private final Map<String, Object> jsInterfaces = new HashMap<String, Object>();
    private WebViewClient client = new WebViewClient();
    private WebChromeClient chromeClient = new WebChromeClient();
    private String lastScript;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A javascript: url is only remembered (see getLastScript); any other url becomes the current page. */
    public void loadUrl(String url) {
        // A javascript: url is only stored here, while the library's view runs the script in the
        // page.
        if (url.startsWith("javascript:")) {
            lastScript = url;
            return;
        }
        list.push(new WebHistoryItem(url));
        open(list.getCurrentItem());
    }

    private void open(final WebHistoryItem item) {
        // Every load succeeds: the four callbacks run in this order on the main thread, and
        // onReceivedError is never called.
        handler.post(new Runnable() {
            public void run() {
                client.onPageStarted(WebView.this, item.getUrl(), null);
                client.onPageCommitVisible(WebView.this, item.getUrl());
                chromeClient.onProgressChanged(WebView.this, 100);
                client.onPageFinished(WebView.this, item.getUrl());
            }
        });
    }

    public boolean canGoBack() {
        return list.index > 0;
    }

    public void goBack() {
        if (canGoBack()) {
            list.index--;
            open(list.getCurrentItem());
        }
    }

    public boolean canGoForward() {
        return list.index < list.items.size() - 1;
    }

    public void goForward() {
        if (canGoForward()) {
            list.index++;
            open(list.getCurrentItem());
        }
    }

    public void reload() {
        if (list.getCurrentItem() != null) {
            open(list.getCurrentItem());
        }
    }

    /**
     * Page callbacks that are already posted still run after this call.
     */
    public void stopLoading() {
    }

    public void clearView() {
    }

    public void clearHistory() {
        list.clear();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public String getUrl() {
        WebHistoryItem item = list.getCurrentItem();
        return item == null ? null : item.getUrl();
    }

    public String getTitle() {
        WebHistoryItem item = list.getCurrentItem();
        return item == null ? null : item.getTitle();
    }

    public WebBackForwardList copyBackForwardList() {
        return list.copy();
    }

    public android.view.View getView() {
        return this;
    }

    public void addJavascriptInterface(Object object, String name) {
        jsInterfaces.put(name, object);
    }

    public void removeJavascriptInterface(String name) {
        jsInterfaces.remove(name);
    }

    /** The object a page reaches under the given name. */
    public Object getJavascriptInterface(String name) {
        return jsInterfaces.get(name);
    }

    /** The last javascript: url handed to loadUrl, i.e. the script the page would run. */
    public String getLastScript() {
        return lastScript;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public WebViewClient getWebViewClient() {
        return client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
    }

    /**
     * The listener is dropped, so no download is ever reported.
     */
    public void setDownloadListener(DownloadListener listener) {
    }

    public WebSettings getSettings() {
        return settings;
    }

    /**
     * Always gives type 0, which is unknown, and a null extra, whatever was touched.
     */
    public HitTestResult getHitTestResult() {
        return new HitTestResult();
    }
}
