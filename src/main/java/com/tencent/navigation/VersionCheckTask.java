package com.tencent.navigation;

import com.tencent.navigation.module.ReportEngine;
import com.tencent.navigation.module.PushInfoEngine;
import com.tencent.navigation.util.ReportLines;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.search.SearchConfig;

import java.util.ArrayList;
import java.util.List;

final class VersionCheckTask implements Runnable {
    final NaviApp app; 
    VersionCheckTask(NaviApp app) {
        this.app = app;
    }
    
    @Override
    public final void run() {
        // Push info is requested on every run, not only after an upgrade.
        PushInfoEngine.getInstance().requestPushInfo();
        // 读取保存的搜索地址
        String searchURL = AppSettings.getInstance().getString("key_search_url", "");
        SearchConfig.getInstance().setSearchUrl(searchURL);

        // check if app is upgraded
        AppSettings appSettings = AppSettings.getInstance();
        int currentVersionCode = Global.getVersionCode();
        // The empty uin makes the lookup key "_last_saved_version_code", which matches the key
        // putValue caches, so the comparison hits the saved value.
        boolean isVersionSame = appSettings.getInt("", "last_saved_version_code") == currentVersionCode;
        if (!isVersionSame) {
            // After an install or upgrade, the install line is reported once per version code, then
            // the new code is saved so later runs skip it.
            List reportLines = new ArrayList(1);
            reportLines.add(ReportLines.buildInstallReport());
            ReportEngine.getInstance().report(reportLines, -1);

            // save the current version code
            AppSettings.getInstance().putValue("last_saved_version_code", Global.getVersionCode());
            Logger.logDebug("getAppVersionCode = " + Global.getVersionCode());
        }


    }
}
