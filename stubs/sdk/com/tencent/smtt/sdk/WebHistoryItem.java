// Stand-in for the com.tencent.smtt.sdk history entry. Nothing is fetched, so a page's title is its url.
package com.tencent.smtt.sdk;

public class WebHistoryItem {
    private final String url;

    WebHistoryItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return url;
    }
}
