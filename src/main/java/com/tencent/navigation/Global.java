/*
 * Holds process-wide app state in static fields: the server environment, a debug flag, the channel
 * number, version data and a Terminal describing the device. The environment comes from the
 * SERVER_ENV preference and selects an entry of R.array.server_addresses by enum position, unless
 * switchToDev forces DEV in memory. init runs once under a lock, loading device ids, the channel
 * from channel.ini, a process id from the .pid file and the version name, and builds the Terminal
 * only when no process id was found. getTerminal, getChannel and getVersionCode fill their values
 * lazily on first use.
 */
package com.tencent.navigation;

import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mid.api.MidService;
import com.tencent.navigation.protocol.jce.Terminal;
import com.tencent.navigation.util.DeviceIds;
import com.tencent.navigation.util.FileUtil;
import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.R;
import com.obmevo.navigation.build.BuildChecker;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.util.PrefUtils;
import com.obmevo.navigation.util.task.TaskExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.tencent.navigation.protocol.jce.MobileOsType;

public class Global{

    private static final String NA = "NA";
    
    /**
     * Runs during static initialization before appStatus and isDevBuild are assigned, so
     * checkDebug sees isDevBuild as false and asks BuildChecker; the isDevBuild initializer below
     * then replaces what checkDebug stored.
     */
    public static final boolean debuggable = checkDebug();;

    private static final String APP_STATUS_KEY = "SERVER_ENV";
    // the order must be consistent with R.array.server_addresses
    private enum AppStatus{
        OFFICIAL, DEV, TIANKAI, MARK;
    };

    private static AppStatus appStatus = resolveAppStatus();

    private static boolean devForced = false;

    private static boolean isDevBuild = (appStatus==AppStatus.DEV);

    private static int channel = -1;

    private static boolean initialized = false;

    private static String processId = "";

    private static int versionCode = 0;

    private static String versionName;

    private static String cachedValue = "";

    private static short counter = 0;


    private static AppStatus resolveAppStatus() {
        String value = PrefUtils.getString(APP_STATUS_KEY, "OFFICIAL");
        // valueOf throws IllegalArgumentException when the saved text is not one of the four enum
        // names; with nothing saved the status is OFFICIAL.
        return AppStatus.valueOf(value);
    }

    public static void init(){
        // Locks on the NA string constant; the initialized check inside the lock makes repeated or
        // concurrent calls return without redoing the work.
        synchronized (NA) {
            if(initialized){
                return;
            }
            DeviceIds.init(NaviApp.getInstance());
            loadChannel();
            processId = FileUtil.readFile(NaviApp.getInstance().getFilesDir().getAbsolutePath() + "/.pid");
            // A missing file and the NA marker both count as no process id.
            if (TextUtils.isEmpty(processId) || processId.equals(NA)) {
                processId = "";
            }
            String packageName = NaviApp.getInstance().getPackageName();
            try {
                StringBuffer sb = new StringBuffer();
                sb.append(
                        NaviApp.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionName).append(" build").append("{BuildNo}".contains("BuildNo")?"0000":"{BuildNo}");
                versionName = sb.toString();
            } catch (PackageManager.NameNotFoundException e) {
                versionName = NA;
            }
            // The Terminal is built here only without a process id, matching getTerminal, which
            // returns null otherwise.
            if (TextUtils.isEmpty(processId)) {
                initTerminal();
            }
            initialized = true;
        }
    }

    public static boolean isInitialized(){
        return initialized;
    }

    public static boolean checkDebug(){
        // Once true the result is kept; while false, BuildChecker is asked again on every call.
        if(isDevBuild){
            return true;
        }
        isDevBuild = BuildChecker.isDebuggable();
        return isDevBuild;
    }

    public static boolean isLogEnabled() {
        return checkDebug();
    }

    public static boolean isOfficial() {
        return appStatus == AppStatus.OFFICIAL;
    }

    /**
     * Changes only the in-memory status; from then on getServerAddress uses it instead of the
     * saved preference.
     */
    public static void switchToDev() {
        devForced = true;
        appStatus = AppStatus.DEV;
    }

    public static String getServerAddress() {
        // Without switchToDev the preference is reread on every call, so a changed SERVER_ENV
        // takes effect at once.
        AppStatus status = devForced ? appStatus : resolveAppStatus();
        String[] addresses = BaseApp.getContext().getResources().getStringArray(R.array.server_addresses);
        // The entry at the enum's position is used, so the resource array needs at least four
        // entries in enum order.
        return addresses[status.ordinal()];
    }

    public static String getServerBaseUrl(){
        String address = getServerAddress();
        return address.substring(0, address.lastIndexOf("/"));
    }

    public static final Terminal getTerminal(){
        // Any non-empty process id other than NA means no Terminal is returned.
        if(!TextUtils.isEmpty(processId) && !processId.equals(NA)){
            return null;
        }
        synchronized (Global.class) {
            // Checked under the class lock so concurrent first callers build one Terminal;
            // initTerminal takes the same lock again, which Java allows.
            if(terminal == null){
                initTerminal();
            }
            return terminal;
        }
    }

    private static Terminal terminal;

    public static int getVersionCode() {
        // Zero means not read yet; on NameNotFoundException the trace is printed and 0 returned,
        // so the lookup is tried again on the next call.
        if(versionCode == 0){
            final String pkgName = NaviApp.getInstance().getPackageName();
            try {
                versionCode = NaviApp.getInstance().getPackageManager().getPackageInfo(pkgName, 0).versionCode;
                return NaviApp.getInstance().getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static int getChannel() {
        // -1 means not loaded; loadChannel stores 0 when the asset is missing or its line has no
        // value, so later calls skip reloading.
        if(-1 == channel){
            loadChannel();
        }
        return channel;
    }


    private static void initTerminal(){
        if(null == terminal){
            // Both ids are read before the class lock is taken.
            final String aid = DeviceIds.getAid();

            final String savedAid = DeviceIds.getSavedAid();
            // set the modeNo/osType/osVersion/manufacture...
            synchronized(Global.class){
                // Filled under the class lock that getTerminal also holds, so its callers get the
                // object only after every field is set.
                terminal = new Terminal();
                terminal.phoneGuid = MidService.getMid(NaviApp.getContext());
                terminal.imei = DeviceIds.getImei();
                terminal.imsi = DeviceIds.getImsi();
                terminal.macAdress = DeviceIds.getMacAddress();
                terminal.osType = MobileOsType.android.value();
                terminal.osVersion = Build.VERSION.SDK_INT;
                terminal.manufacture = AppInfo.getInstance(NaviApp.getContext()).getManufacturer();
                terminal.modelNo = Build.MODEL;
                terminal.resolution = AppInfo.getInstance(NaviApp.getContext()).getResolution();
            }
            // set Aid
            if (!TextUtils.isEmpty(aid) && TextUtils.isEmpty(savedAid)) {
                TaskExecutor.execute(new AidWriter(aid));
            }
        }
    }

    private static void loadChannel(){
        BufferedReader reader = null;
        final AssetManager  assets= NaviApp.getInstance().getAssets();
        InputStream inputStream = null;
        int ch = 0;
        try {
            // Only the first line is read, in the form name=number, e.g. channel=1234 gives 1234;
            // anything after a second '=' is ignored.
            inputStream = assets.open("channel.ini");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            final String line = reader.readLine();
            if(null != line){
                String[] parts = line.split("=");
                if(null != parts && parts.length >= 2 ){
                    // A non-numeric value makes Integer.valueOf throw NumberFormatException, which
                    // the IOException handler does not catch, so channel keeps its old value.
                    ch = Integer.valueOf(parts[1]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays 0 when the asset can't be opened or its first line has no '=' part.
        channel = ch;
    }


}
