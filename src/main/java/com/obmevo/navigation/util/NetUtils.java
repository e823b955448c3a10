package com.obmevo.navigation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The network facts a request head carries.
 */
public final class NetUtils {
    /** The ConnectivityManager type of the active network (e.g. 1 for wifi), or -1 when offline. */
    public static int getNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, e.g. airplane mode, gives -1.
        return info == null ? -1 : info.getType();
    }

    public static String getMacAddress(Context context) {
        try {
            // WIFI_SERVICE is asked of the application context, so the manager holds no activity.
            WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            return info == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
