/*
 * Builds string-keyed property maps for click and upgrade events and sends each one through
 * UserAction.onUserAction under a fixed event name. The two click methods parse a pipe-separated
 * id into page, column, category and item fields. The upgrade methods add the value from
 * UserAction.getQIMEI when it can be read, and map integer codes to fixed Chinese labels. All
 * methods are static, and they share only the enabled flag that each send passes along.
 */
package com.obmevo.navigation.report;

import com.tencent.beacon.event.UserAction;
import com.obmevo.navigation.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsReporter {

    private final static String tag = AnalyticsReporter.class.getSimpleName();

    private static boolean enabled = true;
    private static       boolean debug      = false;

    public static void reportLinkClick(String linkName, String linkUrl, String linkId) {
        // Only ids that start with C are reported; for a null id or any other id nothing is sent.
        // For example, C|p1_Home|c2_News|k3_Sports|L9 gives pageId p1 and pageName Home from
        // segment 1, column c2 and News from segment 2, category k3 and Sports from segment 3, and
        // linkId L9 from segment 4; segment 0 is not read.
        if (linkId != null && linkId.startsWith("C")) {
            Map<String, String> properties = new HashMap<>();
            properties.put("linkName", linkName);
            properties.put("linkUrl", linkUrl);
            // The bar is escaped because split takes a regex. Trailing empty segments are dropped,
            // so C|a|b|c| yields four items and only linkName and linkUrl are sent.
            String[] items = linkId.split("\\|");
            if (items.length >= 5) {
                // A segment with no underscore, such as k3, gives id k3 and name -; a segment made
                // only of underscores splits to an empty array and gives - for both.
                String[] item3 = items[3].split("_");
                if (item3.length > 0) {
                    properties.put("categoryId", item3[0]);
                } else {
                    properties.put("categoryId", "-");
                }
                if (item3.length >= 2) {
                    properties.put("categoryName", item3[1]);
                } else {
                    properties.put("categoryName", "-");
                }
                String[] item2 = items[2].split("_");
                if (item2.length > 0) {
                    properties.put("columnId", item2[0]);
                } else {
                    properties.put("columnId", "-");
                }
                if (item2.length >= 2) {
                    properties.put("columnName", item2[1]);
                } else {
                    properties.put("columnName", "-");
                }
                properties.put("linkId", items[4]);
                String[] item1 = items[1].split("_");
                if (item1.length > 0) {
                    properties.put("pageId", item1[0]);
                } else {
                    properties.put("pageId", "-");
                }
                if (item1.length >= 2) {
                    properties.put("pageName", item1[1]);
                } else {
                    properties.put("pageName", "-");
                }
            }
            report("link_click", properties);
        }
    }

    /**
     * Parses the id the same way as reportLinkClick, but stores the values under downName, downUrl
     * and downId and sends the event download_click.
     */
    public static void reportDownloadClick(String downloadName, String downloadUrl, String downloadId) {
        if (downloadId != null && downloadId.startsWith("C")) {
            Map<String, String> properties = new HashMap<>();
            properties.put("downName", downloadName);
            properties.put("downUrl", downloadUrl);
            String[] items = downloadId.split("\\|");
            if (items.length >= 5) {
                String[] item3 = items[3].split("_");
                if (item3.length > 0) {
                    properties.put("categoryId", item3[0]);
                } else {
                    properties.put("categoryId", "-");
                }
                if (item3.length >= 2) {
                    properties.put("categoryName", item3[1]);
                } else {
                    properties.put("categoryName", "-");
                }
                String[] item2 = items[2].split("_");
                if (item2.length > 0) {
                    properties.put("columnId", item2[0]);
                } else {
                    properties.put("columnId", "-");
                }
                if (item2.length >= 2) {
                    properties.put("columnName", item2[1]);
                } else {
                    properties.put("columnName", "-");
                }
                properties.put("downId", items[4]);
                String[] item1 = items[1].split("_");
                if (item1.length > 0) {
                    properties.put("pageId", item1[0]);
                } else {
                    properties.put("pageId", "-");
                }
                if (item1.length >= 2) {
                    properties.put("pageName", item1[1]);
                } else {
                    properties.put("pageName", "-");
                }
            }
            report("download_click", properties);
        }
    }

    public static void reportUpgradeDownload(int upgradeType, int downloadResult) {
        Map<String, String> properties = new HashMap<>();
        // If the value cannot be read, the error is logged and the key is left out; the event is
        // still sent.
        try {
            properties.put("qimei", UserAction.getQIMEI());
        } catch (Exception e) {
            Logger.error(tag, "get qimei exception", e);
        }
        properties.put("upgradeType", getUpgradeType(upgradeType));
        // Only 1 counts as success; every other code is reported with the failure label.
        if (downloadResult == 1) {
            properties.put("downResult", "成功");
        } else {
            properties.put("downResult", "失败");
        }
        report("upgrade_download", properties);
    }

    public static void reportUpgradeDownloadClick(int upgradeType) {
        Map<String, String> properties = new HashMap<>();
        try {
            properties.put("qimei", UserAction.getQIMEI());
        } catch (Exception e) {
            Logger.error(tag, "get qimei exception", e);
        }
        properties.put("upgradeType", getUpgradeType(upgradeType));

        report("upgrade_download_click", properties);
    }

    /**
     * Always records the success label and, unlike the other upgrade events, adds no qimei value.
     */
    public static void reportUpgradeInstall(int upgradeType) {
        Map<String, String> properties = new HashMap<>();
        properties.put("upgradeType", getUpgradeType(upgradeType));
        properties.put("installResult", "成功");
        report("upgrade_install", properties);
    }

    public static void reportUpgradeNotify(int updateType, int upgradeType) {
        Map<String, String> properties = new HashMap<>();
        // 0 selects the startup-prompt label; any other value selects the manual-check label.
        if (updateType == 0) {
            properties.put("notifyType", "启动提示");
        } else {
            properties.put("notifyType", "手动检查");
        }

        try {
            properties.put("qimei", UserAction.getQIMEI());
        } catch (Exception e) {
            Logger.error(tag, "get qimei exception", e);
        }

        properties.put("upgradeType", getUpgradeType(upgradeType));

        report("upgrade_notify", properties);
    }

    private static String getUpgradeType(int upgradeType) {
        String type;
        // Any positive code gives the forced-upgrade label; zero and negative codes give the
        // optional-upgrade label.
        if (upgradeType > 0) {
            type = "强制升级";
        } else {
            type = "选择升级";
        }
        return type;
    }

    private static void report(String name, Map<String, String> properties) {
        // Every event passes the shared enabled flag, two -1 values and true, so the event name
        // and properties are the only things that vary per call.
        UserAction.onUserAction(name, enabled, -1, -1, properties, true);
    }

}
