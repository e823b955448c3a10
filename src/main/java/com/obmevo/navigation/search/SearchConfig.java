package com.obmevo.navigation.search;

import android.net.Uri;
import android.text.TextUtils;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.R;

/**
 * The search engine words are sent to: the search url the server pushes, followed by the words.
 */
public final class SearchConfig {
    private static SearchConfig instance;
    private String searchUrl;

    public static synchronized SearchConfig getInstance() {
        if (instance == null) {
            instance = new SearchConfig();
        }
        return instance;
    }

    /** An empty url keeps the current one. */
    public void setSearchUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            searchUrl = url;
        }
    }

    /** The url that searches the words; before the server's url arrives, the server's /search page. */
    public String toSearchUrl(String words) {
        // Until setSearchUrl stores a non-empty url, every call rebuilds the server's /search
        // address.
        String base = searchUrl != null ? searchUrl : BaseApp.getContext().getString(R.string.base_url) + "/page/search?q=";
        // The words are trimmed, then percent-encoded: " a b " becomes "a%20b". Null words throw.
        return base + Uri.encode(words.trim());
    }
}
