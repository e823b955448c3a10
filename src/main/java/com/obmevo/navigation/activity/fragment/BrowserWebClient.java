/*
 * Web client for the browser screen that extends the fragment's default client. It keeps the
 * search text, loading state, refresh button and forward button in step with page loads. A local
 * blank asset page gets special handling: it either finishes the activity or serves as the point
 * from which a pending url is loaded. Finished loads outside private mode queue a
 * HistoryRecordTask on a background thread.
 */
package com.obmevo.navigation.activity.fragment;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.obmevo.navigation.R;
import com.obmevo.navigation.util.BackgroundExecutor;
import com.obmevo.navigation.view.helper.SettingHelper;

final class BrowserWebClient extends WebFragment.DefaultWebClient {

    final BrowserFragment browserFragment;

    BrowserWebClient(BrowserFragment browserFragment) {
        // DefaultWebClient is an inner class of WebFragment and needs an enclosing instance. Using
        // the browser fragment here makes the inherited progress bar, error page and loadFailed
        // handling act on that fragment.
        browserFragment.super();
        this.browserFragment = browserFragment;
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        // The url goes into the search text as soon as the page first becomes visible.
        browserFragment.setSearchText(url);
    }

    @Override
    public final void onPageStarted(final WebView view, String url, Bitmap favicon) {
        // The blank page with no pending url finishes the activity and skips the base handling.
        // With a pending url it continues as a normal load but skips the navigation visibility
        // update.
        if ("file:///android_asset/html/empty_for_history_go.html".equals(url)) {
            if (browserFragment.pendingUrl == null) {
                browserFragment.finishActivity();
                return;
            }
        } else {
            browserFragment.updateNaviVisibility(url);
        }
        super.onPageStarted(view, url, favicon);
        browserFragment.setLoading(true);
        browserFragment.refreshButton.setImageResource(R.drawable.btn_selector_webview_refresh_cancel);
    }

    @Override
    public final void onPageFinished(WebView view, final String url) {
        if ("file:///android_asset/html/empty_for_history_go.html".equals(url)) {
            // For the blank page, handling stops when there is no pending url or when
            // loadPendingUrl returns true; only a false result lets the blank page finish like any
            // other page.
            if (browserFragment.pendingUrl == null || browserFragment.loadPendingUrl(view)) {
                return;
            }
        }

        BrowserFragment.hideNewsFooter(view);

        super.onPageFinished(view, url);

        if (browserFragment.forwardButton != null) {
            // The forward button reflects whether the history has a forward entry; a null web view
            // disables it.
            if (browserFragment.getWebView() != null && browserFragment.getWebView().canGoForward()) {
                browserFragment.forwardButton.setEnabled(true);
            } else {
                browserFragment.forwardButton.setEnabled(false);
            }
        }
        if (browserFragment.refreshButton != null) {
            browserFragment.refreshButton.setImageResource(R.drawable.btn_selector_webview_refresh);
        }
        browserFragment.setLoading(false);
        if (view != null) {
            // The title is kept for HistoryRecordTask; an empty or null title puts the view's url
            // in the search text instead.
            browserFragment.pageTitle = view.getTitle();

            if (view.getTitle() == null || view.getTitle().length() <= 0) {
                browserFragment.setSearchText(view.getUrl());
            }
        }
        if (!SettingHelper.getInstance().isPrivateMode()) {
            // The url is captured now, but the task reads pageTitle from the fragment only when it
            // runs.
            BackgroundExecutor.postToBackground(new HistoryRecordTask(this, url));
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // For an error, the refresh icon goes back from the cancel image to the normal one.
        browserFragment.refreshButton.setImageResource(R.drawable.btn_selector_webview_refresh);
    }
}
