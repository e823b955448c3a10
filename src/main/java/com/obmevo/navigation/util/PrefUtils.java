package com.obmevo.navigation.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obmevo.navigation.BaseApp;

public final class PrefUtils {

    public static String readMetaData(String nameKey, String defaultValue) {
        ApplicationInfo appInfo;
        try {
            appInfo = BaseApp.getContext().getPackageManager()
                    .getApplicationInfo(BaseApp.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Returns null for a missing key; defaultValue is used only when the lookup throws,
            // e.g. when the app declares no meta-data.
            return appInfo.metaData.getString(nameKey);
        } catch (Exception e) {
            NaviLog.verbose("AboutActivity", e.getMessage(), e);
            return defaultValue;
        }
    }


}
