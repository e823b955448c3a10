/*
 * Serves as the Android application object: the constructor records the first instance for static
 * access, and onCreate installs the crash handler, starts network state tracking, creates an
 * AppOpenOnce flag file and starts the halley scheduler with the channel, a device id and two seed
 * hosts. initModules prepares the discover page engine and makes sure the base directory exists.
 */
package com.tencent.navigation;

import android.text.TextUtils;

import com.tencent.halley.scheduler.access.b_2;
import com.tencent.halley.scheduler.access.exception.SchedulerInitException;
import com.tencent.navigation.manager.NetworkStateManager;
import com.tencent.navigation.module.DiscoverPageEngine;
import com.tencent.navigation.util.DeviceIds;
import com.tencent.navigation.util.FileUtil;
import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.report.CrashHandler;
import com.obmevo.navigation.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NaviApp extends BaseApp {
    private static volatile NaviApp instance;

    private boolean firstOpen = true;

    public long startTime;

    public long createTime;

    /**
     * Only the first instance created is kept; getInstance returns null and getPixelSize fails
     * until this has run.
     */
    public NaviApp(){
        if(null == instance) {
            instance = this;
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        CrashHandler.getInstance().install();
        NetworkStateManager.getInstance().init(instance);
        firstOpen = new File(getFlagDir(), "AppOpenOnce").exists();
        createTime = System.currentTimeMillis();

        // The file is created after its existence was read, so that read reflects earlier launches
        // only.
        File file = new File(getFlagDir(), "AppOpenOnce");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            firstOpen = true;
        }
        String uid = DeviceIds.getAid();

        // The scheduler id falls back from the aid to the IMEI and then to the literal "None".
        if(TextUtils.isEmpty(uid)){
            uid = DeviceIds.getImei();
            if(TextUtils.isEmpty(uid)){
                uid = "None";
            }
        }

        List<String> initialSeedList = new ArrayList<String>();
        initialSeedList.add("dispatch-a.example");
        initialSeedList.add("dispatch-b.example");

        try {
            // 商店渠道号
            String channelId = ""+Global.getChannel();
            com.tencent.halley.scheduler.a_2 scheduler = b_2.a(this, "YOUR_HALLEY_APP_ID", channelId, uid);
            // A null scheduler skips the seed list; an init exception is logged and startup
            // carries on.
            if(scheduler != null) {
                scheduler.a(initialSeedList);
            }
        } catch (SchedulerInitException e) {
            e.printStackTrace();
            Logger.error("NaviApp", e.getMessage(), e);
        }
    }

    @Override
    protected final void initModules(){
        DiscoverPageEngine.getInstance().prepare();
        FileUtil.ensureDir(FileUtil.getBaseDir());
    }

    public static NaviApp getInstance() {
        return instance;
    }

    public static int getPixelSize(int resId){
        return instance.getResources().getDimensionPixelSize(resId);
    }

    public final Runnable createInitTask(){
        return new VersionCheckTask(this);
    }

    private File getFlagDir() {
        // Creates files/FlagFile when it is missing.
        File f = new File(getFilesDir(), "FlagFile");
        if (f.exists() == false) {
            f.mkdir();
        }
        return f;
    }
}
