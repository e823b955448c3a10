/*
 * Gathers screen size, density and device identifiers from Android system services and caches them
 * in static fields. init refreshes the screen values on every call but reads the identifiers only
 * on its first call, guarded by loaded. Each getter first calls ensure, so values are read on
 * first use even when no one called init. Identifiers the system withholds come back as empty
 * strings.
 */
package com.tencent.navigation.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.obmevo.navigation.BaseApp;

/** Device identifiers and screen size, read once from the system. */
public final class DeviceIds {
    public static int screenWidth;
    public static int screenHeight;
    private static float scale = 1f;
    private static String aid;
    private static String imei;
    private static String imsi;
    private static String mac;

    public static void init() {
        init(BaseApp.getContext());
    }

    public static synchronized void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taking the smaller side as the width keeps the values independent of rotation: a 1920 by
        // 1080 display gives width 1080 and height 1920 in either orientation.
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        scale = dm.density;
        if (!loaded) {
            // Set before the reads, so an identifier that fails to load is not retried by later
            // calls.
            loaded = true;
            aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                imsi = tm.getSubscriberId();
            } catch (Exception e) {
                // no phone permission or no phone
            }
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                mac = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                // no wifi
            }
        }
    }

    private static boolean loaded;

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The check runs outside the lock, but init is synchronized and tests loaded itself, so two
     * racing callers still read the identifiers only once.
     */
    private static void ensure() {
        if (!loaded) {
            init();
        }
    }

    public static String getAid() {
        ensure();
        return orEmpty(aid);
    }

    /** The aid written to the base directory by an earlier start, or "". */
    public static String getSavedAid() {
        String saved = FileUtil.readFile(FileUtil.getBaseDir() + "/.aid");
        return saved == null ? "" : saved;
    }

    public static String getImei() {
        ensure();
        return orEmpty(imei);
    }

    public static String getImsi() {
        ensure();
        return orEmpty(imsi);
    }

    public static String getMacAddress() {
        ensure();
        return orEmpty(mac);
    }

    /** The push account: the device's aid. */
    public static String getAccount() {
        return getAid();
    }

    public static float getScale() {
        ensure();
        return scale;
    }
}
