// Stand-in for the statistics SDK's StatService: lets the app run, records and sends nothing.
package com.tencent.stat;

import android.content.Context;
import java.util.Properties;

public class StatService {
    public static void onResume(Context ctx) {}
    public static void onPause(Context ctx) {}
    public static void trackCustomKVEvent(Context ctx, String event, Properties props) {}
    public static void trackCustomBeginKVEvent(Context ctx, String event, Properties props) {}
}
