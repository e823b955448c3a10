// Stand-in for the statistics SDK's configuration (obfuscated name b_2): keeps the settings, reports nothing.
package com.tencent.stat;

public class b_2 {
    static boolean debug;
    static StatReportStrategy strategy = StatReportStrategy.BATCH;
    static String version;

    public static void a(boolean enable) { debug = enable; }
    public static void a(StatReportStrategy s) { strategy = s; }
    public static void b(String v) { version = v; }
    public static void n() {}
}
