// Stand-in for the com.tencent.feedback crash reporting SDK: a handled exception is only printed.
package com.tencent.feedback.eup;

public class CrashReport {
    public static boolean handleCatchException(Thread thread, Throwable e, String extraMessage, byte[] extraData) {
        e.printStackTrace();
        return true;
    }
}
