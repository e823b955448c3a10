package com.obmevo.navigation.util;

import android.util.Patterns;

/**
 * Tells typed text apart: 2 for a web address, 1 for search words.
 */
public final class UrlChecker
{
    public static int getType(String input)
    {
        String s = input.trim();
        // The check runs after the trim, so any space left inside the text makes it search words,
        // whatever the patterns say.
        return !s.contains(" ") && (UrlUtils.urlPattern.matcher(s).matches() || Patterns.WEB_URL.matcher(s).matches()) ? 2 : 1;
    }

    /** An address without a scheme gets "http://". */
    public static String formatUrl(String url)
    {
        String s = url.trim();
        return UrlUtils.urlPattern.matcher(s).matches() || s.contains("://") ? s : "http://" + s;
    }
}
