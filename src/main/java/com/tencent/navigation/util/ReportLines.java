package com.tencent.navigation.util;

import com.tencent.navigation.Global;

/** Builds the "v2|<millis>|<event>|..." report lines sent through the upload log. */
public final class ReportLines {
    /** A vote on a topic: event 9, kind 1, "<id>;<option>". */
    public static String buildVoteReport(int id, int option) {
        // Fields are split by "|", id and option by ";"; id 11 and option 1 end in "|9|1|11;1".
        return "v2|" + System.currentTimeMillis() + "|9|1|" + id + ";" + option;
    }

    /** The install/upgrade line sent once per version code: event 1, "<versionCode>;<channel>". */
    public static String buildInstallReport() {
        // Kind is 0 here; versionCode 12 on channel "a" ends in "|1|0|12;a".
        return "v2|" + System.currentTimeMillis() + "|1|0|" + Global.getVersionCode() + ";" + Global.getChannel();
    }
}
