/*
 * Download listener for the web view. It hides the fragment's error page and hands only the url to
 * AppDownloader.openUrl, instead of downloading inside the view; the user agent, content
 * disposition, mime type and length are not used.
 */
package com.obmevo.navigation.activity.fragment;

import android.view.View;

import com.tencent.smtt.sdk.DownloadListener;
import com.obmevo.navigation.util.AppDownloader;

final class DownloadStartListener implements DownloadListener {

    final WebFragment fragment;

    DownloadStartListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        fragment.errorPage.setVisibility(View.GONE);
        AppDownloader.openUrl(url);
    }

}
