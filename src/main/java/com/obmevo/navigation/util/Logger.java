/*
 * Wraps android.util.Log so output appears only in debuggable builds. The two-argument variants
 * prefix the message with the calling class, method and line taken from the current stack.
 * writeToFile mirrors a message to logcat and appends it to a log file in the storage directory.
 */
package com.obmevo.navigation.util;

import android.content.Context;
import android.util.Log;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.build.BuildChecker;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Map;

public final class Logger {

	/**
	 * Read once when the class loads, whereas the logging methods query BuildChecker on every
	 * call.
	 */
	public static final boolean debug = BuildChecker.isDebuggable();
	
	public static Context context = BaseApp.getApp().getApplicationContext();

	/**
	 * Index 0 is this method and 1 the Logger method that called it, so index 2 is that method's
	 * caller. Through logDebug, the caller shown is logDebug itself, because it adds one more
	 * frame.
	 */
	private final static String getCallerInfo() {
		String callerInfo = "";
		StackTraceElement st[] = new Throwable().getStackTrace();
		if (st.length > 3) {
			callerInfo = st[2].getClassName() + "#" + st[2].getMethodName() + "(" + st[2].getLineNumber() + "):";
		}
		return callerInfo;
	}
	
	public static void verbose(String tag, String msg) {
		if (BuildChecker.isDebuggable()) {
            msg = getCallerInfo() + msg;
        	Log.v(tag, msg);
		}
	}
	
	/**
	 * Unlike the two-argument form, this adds no caller prefix; the same holds for the other
	 * Throwable overloads except error.
	 */
	public static void verbose(String tag, String msg, Throwable tr) {
		if (BuildChecker.isDebuggable()) {
			Log.v(tag, msg, tr);
		}
	}

	public static void debug(String tag, String msg) {
		if (BuildChecker.isDebuggable()) {
            msg = getCallerInfo() + msg;
			Log.d(tag, msg);	
		}
	}
	
	public static void debug(String tag, String msg, Throwable tr) {
		if (BuildChecker.isDebuggable()) {
			Log.d(tag, msg, tr);
		}
	}

    public static void logDebug(String msg) {
        debug("navigation", msg);
    }

	public static void info(String tag, String msg) {
		if (BuildChecker.isDebuggable()) {
            msg = getCallerInfo() + msg;
			Log.i(tag, msg);
		}
	}
	
	/**
	 * Opens the file in append mode and closes it on each call, writing one CRLF-terminated line.
	 * I/O errors are printed and swallowed.
	 */
	public static void writeToFile(String msg){
		info("navigation", msg);
		if (debug) {
            msg = getCallerInfo() + msg;
        	BufferedWriter bw = null;
        	try {
        		bw = new BufferedWriter(new FileWriter(FileUtils.getStorageDir() + "/assistant.log", true));
				bw.write(msg + "\r\n");
				bw.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static void warn(String tag, String msg) {
		if (BuildChecker.isDebuggable()) {
			Log.w(tag, msg);
		}
	}
	
	public static void warn(String tag, String msg, Throwable tr) {
		if (BuildChecker.isDebuggable()) {
			Log.w(tag, msg, tr);
		}
	}

	public static void error(String tag, String msg) {
		if (BuildChecker.isDebuggable()) {
            msg = getCallerInfo() + msg;
			Log.e(tag, msg);
		}
	}
	
	public static void error(String tag, String msg, Throwable tr) {
		if (BuildChecker.isDebuggable()) {
			msg = getCallerInfo() + msg;
			Log.e(tag, msg , tr);
		}
	}

	/**
	 * Dumps only the current thread's frames between start and end marker lines.
	 */
	public static String getStackTraceDump() {
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        StackTraceElement[] elements = map.get(Thread.currentThread());
        StringBuilder sb = new StringBuilder();
        sb.append("======================start============================").append("\n");
        for (StackTraceElement ste : elements) {
            sb.append(ste.toString()).append("\n");
        }
        sb.append("======================end============================").append("\n");
        return sb.toString();
    }
	
}
