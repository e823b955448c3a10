// Stand-in for the com.tencent.smtt.sdk back/forward list: the pages a WebView stand-in has been on.
package com.tencent.smtt.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getCurrentItem is public here; the library's list also has getSize, getCurrentIndex and
 * getItemAtIndex.
 */
public class WebBackForwardList {
    final List<WebHistoryItem> items = new ArrayList<WebHistoryItem>();
    int index = -1;

    public WebHistoryItem getCurrentItem() {
        return index < 0 ? null : items.get(index);
    }

    void push(WebHistoryItem item) {
        items.subList(index + 1, items.size()).clear();
        items.add(item);
        index++;
    }

    void clear() {
        WebHistoryItem current = getCurrentItem();
        items.clear();
        index = -1;
        if (current != null) {
            push(current);
        }
    }

    WebBackForwardList copy() {
        WebBackForwardList copy = new WebBackForwardList();
        copy.items.addAll(items);
        copy.index = index;
        return copy;
    }
}
