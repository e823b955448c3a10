/*
 * Reports device and app facts, mostly as request parameters: model, screen size, version,
 * manufacturer, telephony ids and the channel read from an asset. A single lazily created instance
 * stores its context in the static appContext. The static getScreenSize, getVersionName and
 * getVersionCode read that field, so init or getInstance must run first. Telephony ids are cached
 * on the instance once a lookup returns a non-empty value.
 */
package com.obmevo.navigation.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.apache.http.util.EncodingUtils;

public final class AppInfo {
    /**
     * Exact Build.MODEL strings that supportsOverlay treats as needing the overlay.
     */
    private String[] specialModels = {
            "HTC Sensation XL with Beats Audio X315e", "Dell V04B",
            "HTC Sensation Z710e", "HTC Sensation XL with Beats",
            "HTC Sensation(XE)"};
    /**
     * Empty means not yet fetched; getDeviceId repeats the lookup on each call until it yields a
     * non-empty value.
     */
    private String deviceId = "";

    private String subscriberId = "";

    private static Context appContext;

    private static AppInfo instance = null;

    private AppInfo(Context context) {
        appContext = context;
    }

    /**
     * The first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /** Devices whose window brightness can't be dimmed show night mode as an overlay view. */
    public static boolean supportsOverlay() {
        // List.contains compares case-sensitively, while isHuaweiD2 ignores case; the getInstance
        // call also sets appContext if nothing has yet.
        return isHuaweiD2() || java.util.Arrays.asList(getInstance(com.obmevo.navigation.BaseApp.getContext()).specialModels).contains(Build.MODEL);
    }

    /** The version as a url query parameter, e.g. "version=1.0". */
    public static String getVersionParam() {
        return "version=" + android.net.Uri.encode(getVersionName());
    }

    /** The device as url query parameters: model and screen size. */
    public static String getDeviceParam(Context context) {
        init(context);
        // E.g. model "AB 1" on a 1080 by 1920 screen gives "model=AB%201&screen=1080*1920"; only
        // the model is URL-encoded.
        return "model=" + android.net.Uri.encode(Build.MODEL) + "&screen=" + getScreenSize();
    }

    public static boolean isHuaweiD2() {
        return "HUAWEI D2-2010".equalsIgnoreCase(Build.MODEL);
    }

    public  String getDeviceId() {
        String result = "";
        if (this.deviceId != null && this.deviceId.length() > 0) {
            return this.deviceId;
        } else {
            // Any exception from the lookup is swallowed and a null id is reported as "", so
            // callers always get a string and the next call tries again.
            try {
                TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                this.deviceId = tm.getDeviceId();
            } catch (Exception e) {
            }
        }

        if (this.deviceId != null && this.deviceId.length() > 0) {
            result = this.deviceId;
        }
        return result;
    }

    public  String getSubscriberId() {
        String result = "";
        // Uses the same caching rule as getDeviceId.
        if (this.subscriberId != null && this.subscriberId.length() > 0) {
            return this.subscriberId;
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                this.subscriberId = tm.getSubscriberId();
            } catch (Exception e) {
            }
        }

        if (this.subscriberId != null && this.subscriberId.length() > 0) {
            result = this.subscriberId;
        }
        return result;
    }


    public static String getManufacturer() {

        String manufacturer = null;
        try {

            // Build.getString is found by reflection and invoked with a null receiver because it
            // is static; if any step throws, Build.MANUFACTURER is used instead.
            Method method = android.os.Build.class
                    .getDeclaredMethod(
                            "getString",
                            new Class[]{String.class}
                    );
            method.setAccessible(true);
            manufacturer = (String) method.invoke(
                    null,
                    new Object[]{"ro.product.manufacturer"}
            );

        } catch (Exception e) {
            try {
                manufacturer = Build.MANUFACTURER;
            } catch (Exception e1) {
                manufacturer = "";
            }
        }

        return manufacturer;
    }

    /** The screen resolution, "short*long" in pixels (same as getScreenSize). */
    public String getResolution() {
        return getScreenSize();
    }

    public static String getScreenSize() {
        int w = appContext.getResources().getDisplayMetrics().widthPixels;
        int h = appContext.getResources().getDisplayMetrics().heightPixels;
        // Any orientation other than landscape swaps the values, e.g. portrait 720 wide by 1280
        // high returns "720*1280", as does landscape 1280 by 720.
        if (appContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int t = h;
            h = w;
            w = t;
        }

        return h + "*" + w;
    }

    public static String getVersionName() {
        // Returned when the package lookup throws, including when appContext is still null.
        String version = "getVersionException";
        try {
            version = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    public static int getVersionCode() {
        // 0 is returned if the package lookup throws.
        int version = 0;
        try {
            version = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
        }

        return sdkVersion;
    }

    public static String readChannel(Context context) {

        String channel = "";
        InputStream is = null;
        try {
            is = context.getResources().getAssets()
                    .open("channel.ini");
            // The file is read with one read call into a buffer sized by available(); a missing
            // asset or text shorter than 8 characters ends in the catch and returns "".
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            // the channel name follows the first 8 characters of the file
            channel = EncodingUtils.getString(buffer, "GBK").substring(8);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return channel;
    }
}
