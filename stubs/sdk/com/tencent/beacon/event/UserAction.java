// Stand-in for the com.tencent.beacon analytics SDK: events are taken and sent nowhere.
package com.tencent.beacon.event;

import java.util.Map;

public class UserAction {
    public static String getQIMEI() {
        return "";
    }

    public static boolean onUserAction(String name, boolean success, long elapse, long size, Map<String, String> params, boolean realTime) {
        return true;
    }
}
