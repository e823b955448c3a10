/*
 * Process-wide uncaught exception handler kept as a lazily created singleton; it takes effect only
 * after install has run. When a crash arrives and an earlier default handler was saved, it writes
 * a record line, then a device and version header plus the stack trace to the crash log, and
 * passes the exception on to that handler. Otherwise it waits three seconds and kills the process.
 */
package com.obmevo.navigation.report;

import android.os.Build;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.util.AppInfo;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private CrashHandler() {
    }

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    // 保存原有的handler，并将当前handler设为默认
    public final void install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (defaultHandler != null) {

            // Written on this thread, not queued as logRecord would, so it reaches disk before the process dies.
            new RecordLogTask("2|0").run();

            StringBuffer sb = new StringBuffer();
            sb.append("MODEL:" + Build.MODEL + "\r\n");
            sb.append("PRODUCT:" + Build.PRODUCT + "\r\n");
            sb.append("DEVICE:" + Build.DEVICE + "\r\n");
            sb.append("DISPLAY:" + Build.DISPLAY + "\r\n");
            // AppInfo is initialised from the application context here, before its version name is
            // read.
            AppInfo.init(BaseApp.getContext());
            sb.append("CURRENT_VERSION:" + AppInfo.getVersionName() + "\r\n");
            FileLogger.logException(sb.toString(), ex);

            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Reached only when no default handler existed before install; System.exit(10) follows
            // in case killProcess returns.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignore) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
