/*
 * Turns a link string into a started screen. Links whose scheme is not tnavi go to BrowserActivity
 * with the given extras, and tnavi links start the activity that screenOf picks from the host,
 * with the uri as the intent's data. Every public entry point ends in open(Context, String,
 * Bundle).
 */
package com.tencent.navigation.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obmevo.navigation.activity.BrowserActivity;
import com.tencent.navigation.activity.BeautyPhotosActivity;
import com.tencent.navigation.activity.EditDiscoverPageActivity;
import com.tencent.navigation.activity.EditWebFavoritesActivity;
import com.tencent.navigation.activity.FadeCardListActivity;
import com.tencent.navigation.activity.ImageViewerActivity;
import com.tencent.navigation.activity.MainActivity;
import com.tencent.navigation.activity.PickCardActivity;

/**
 * Opens a link: "tnavi://page?..." links open the app's own screens (query parameters become
 * string extras), any other link opens in the browser.
 */
public final class LinkHandler
{
    public static final String SCHEME = "tnavi";
    public static final String DEFAULT_LINK = "tnavi://main";
    public static final String PICK_CARD_URL = "tnavi://pick_card";
    public static final String EDIT_CARDS_URL = "tnavi://edit_cards";

    public static void startLink(Activity activity, String link)
    {
        open(activity, link);
    }

    public static void open(Context context, String link)
    {
        open(context, link, null);
    }

    public static void open(Context context, String link, Bundle extras)
    {
        // Null and empty links are ignored silently.
        if (TextUtils.isEmpty(link))
        {
            return;
        }
        Uri uri = Uri.parse(link);
        // The comparison is exact and case-sensitive, so a scheme written as TNAVI goes to the
        // browser.
        if (!SCHEME.equals(uri.getScheme()))
        {
            BrowserActivity.start(context, link, extras);
            return;
        }
        Intent intent = new Intent(context, screenOf(uri.getHost()));
        intent.setData(uri);
        for (String name : uri.getQueryParameterNames())
        {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        // The caller's extras are added after the query ones, so they win when a name appears in
        // both.
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUri(Context context, Uri uri, Bundle extras)
    {
        open(context, uri.toString(), extras);
    }

    /**
     * Hosts are matched exactly; a null or unknown host, such as DEFAULT_LINK's main, falls back
     * to MainActivity.
     */
    private static Class<?> screenOf(String page)
    {
        if ("pick_card".equals(page)) return PickCardActivity.class;
        if ("edit_cards".equals(page)) return EditDiscoverPageActivity.class;
        if ("edit_web_favorites".equals(page)) return EditWebFavoritesActivity.class;
        if ("fade_card_list".equals(page)) return FadeCardListActivity.class;
        if ("beauty_photos".equals(page)) return BeautyPhotosActivity.class;
        if ("cartoon_img_viewer".equals(page) || "imageviewer".equals(page)) return ImageViewerActivity.class;
        return MainActivity.class;
    }
}
