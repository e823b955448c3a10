/*
 * Runnable that saves the given bookmark through BookmarkManager, passes the page url under the
 * key "url" with the event name browser_add_site_click to com.tencent.stat.f.a, and then shows a
 * short toast that names the page title. The store and event calls run on whatever thread runs the
 * task.
 */
package com.obmevo.navigation.activity.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.obmevo.navigation.R;
import com.obmevo.navigation.data.BookmarkManager;
import com.obmevo.navigation.model.Bookmark;

import java.util.Properties;

final class AddSiteTask implements Runnable {

    final BrowserFragment fragment;
    final Bookmark bookmark;
    final String url;
    final String title;

    AddSiteTask(BrowserFragment fragment, Bookmark bookmark, String url, String title) {
        this.fragment = fragment;
        this.bookmark = bookmark;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        BookmarkManager.getInstance().add(bookmark);
        FragmentActivity activity = fragment.getActivity();
        Properties properties = new Properties();
        properties.setProperty("url", url);
        com.tencent.stat.f.a(activity, "browser_add_site_click", properties);
        // A Toast must be created on the UI thread, so it is posted through the activity; the
        // title fills the format argument of add_card_tip.
        activity.runOnUiThread(() -> Toast.makeText(fragment.app,
                fragment.app.getString(R.string.add_card_tip, title),
                Toast.LENGTH_SHORT).show());
    }

}
