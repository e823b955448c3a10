/*
 * Reads string values from the app's manifest meta-data and from its default SharedPreferences,
 * both through BaseApp's context.
 */
package com.obmevo.navigation.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.obmevo.navigation.BaseApp;

public final class PrefUtils {

    public static String readMetaData(String nameKey, String defaultValue) {
        ApplicationInfo appInfo;
        try {
            appInfo = BaseApp.getContext().getPackageManager()
                    .getApplicationInfo(BaseApp.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // defaultValue is returned only when something throws, e.g. when the app has no
            // meta-data at all; a key missing from existing meta-data yields null.
            return appInfo.metaData.getString(nameKey);
        } catch (Exception e) {
            Logger.verbose("AboutActivity", e.getMessage(), e);
            return defaultValue;
        }
    }

    /** A value of the app's default SharedPreferences (e.g. SERVER_ENV). */
    public static String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseApp.getContext()).getString(key, defaultValue);
    }
}
