package com.tencent.navigation.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obmevo.navigation.BaseApp;

/**
 * The device's connectivity. getCurrentApn is the last value taken by refreshApn, so changes can
 * be told apart; the other queries read the system each time.
 */
public final class NetworkState {
    private static APN currentApn;

    /**
     * Any failure reaching the connectivity service, including a null manager, counts as
     * NO_NETWORK.
     */
    private static APN readApn() {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            // no connectivity service
        }
        // A network that is active but not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return APN.NO_NETWORK;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return APN.WIFI;
        }
        // Any other connected type, ethernet for example, is OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? APN.MOBILE : APN.OTHER;
    }

    public static boolean isNetworkAvailable() {
        return readApn() != APN.NO_NETWORK;
    }

    public static boolean isWifi() {
        return readApn() == APN.WIFI;
    }

    public static NetTypeInfo getNetTypeInfo() {
        NetTypeInfo info = new NetTypeInfo();
        info.apn = readApn();
        return info;
    }

    /**
     * Filled on the first call; later calls return the cached value until refreshApn runs, even if
     * the network has changed.
     */
    public static synchronized APN getCurrentApn() {
        if (currentApn == null) {
            refreshApn();
        }
        return currentApn;
    }

    /**
     * Shares getCurrentApn's lock, so the first fill and a refresh never interleave.
     */
    public static synchronized void refreshApn() {
        currentApn = readApn();
    }

    /** The network type's name for report lines, e.g. "WIFI". */
    public static String getNetworkType() {
        // Gives the constant's name, so one of NO_NETWORK, WIFI, MOBILE or OTHER.
        return readApn().name();
    }
}
