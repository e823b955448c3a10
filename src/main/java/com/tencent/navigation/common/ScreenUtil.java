/*
 * Looks up the system status bar height in pixels.
 */
package com.tencent.navigation.common;

import android.content.res.Resources;

/**
 * Screen measurements.
 */
public final class ScreenUtil
{
    public static int getStatusBarHeight()
    {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An absent resource yields id 0, so the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
