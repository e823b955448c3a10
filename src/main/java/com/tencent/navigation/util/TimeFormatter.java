package com.tencent.navigation.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Time values and their text forms. */
public final class TimeFormatter {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String format(long millis) {
        // A new formatter per call, since SimpleDateFormat instances must not be shared between
        // threads; uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A play length as m:ss, or h:mm:ss from an hour on; e.g. 95000 gives 1:35. */
    public static String formatDuration(long millis) {
        long s = millis / 1000;
        // Sub-second parts are dropped; 3725000 ms gives 1:02:05.
        return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format("%d:%02d", s / 60, s % 60);
    }
}
