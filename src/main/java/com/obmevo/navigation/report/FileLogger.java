/*
 * Appends log lines to two files, a normal log and a crash log, through static FileWriters opened
 * in append mode when the class loads. log and logException write on the calling thread.
 * logRecord, logMessage, logUsage and logEntry each wrap the message in a task posted to
 * BackgroundExecutor, and that task later calls log with its own prefix. readLogs reads a file
 * back line by line, and getLogPath chooses which file.
 */
package com.obmevo.navigation.report;

import android.util.Log;

import com.obmevo.navigation.config.LogPaths;
import com.obmevo.navigation.util.BackgroundExecutor;
import com.obmevo.navigation.util.FileUtils;
import com.obmevo.navigation.util.LogEncoder;
import com.obmevo.navigation.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class FileLogger {

    private static final String logPath      = LogPaths.getLogFilePath();
    private static final String crashLogPath = LogPaths.getCrashFilePath();

    /**
     * Gates both writers: log runs only at level 1 or below and logException only at 5 or below,
     * so the value 1 enables both.
     */
    private static int logLevel = 1;

    private static FileWriter logWriter;
    private static FileWriter crashWriter;

    static {
        // A failure to open either writer is ignored and leaves that writer null.
        try {
            logWriter = new FileWriter(logPath, true);
            crashWriter = new FileWriter(crashLogPath, true);
        } catch (Exception ignore) {
        }
    }

    public static void log(String message) {
        if (logLevel <= 1) {
            try {
                // When the file is missing, for example after readLogs deleted it on a read error,
                // the file is recreated and the writer reopened so later lines go into the new
                // file.
                if (!FileUtils.exists(logPath)) {
                    new File(logPath).createNewFile();
                    if (logWriter != null) {
                        logWriter.close();
                    }
                    logWriter = new FileWriter(logPath, true);
                }
                // The timestamp is appended before escaping, so each line is the escaped form of
                // message|millis; any exception drops the line silently.
                logWriter.write(LogEncoder.escapeProperties(message + "|" + System.currentTimeMillis()) + "\n");
                logWriter.flush();

            } catch (Exception ex) {
            }
        }
    }

    public static void logException(String head, Throwable e) {
        if (logLevel <= 5) {
            try {
                if (!FileUtils.exists(crashLogPath)) {
                    new File(crashLogPath).createNewFile();
                    if (crashWriter != null) {
                        crashWriter.close();
                    }
                    crashWriter = new FileWriter(crashLogPath, true);
                }
                // Each crash takes two lines: an unescaped millis|head line, then the escaped
                // stack trace.
                crashWriter.write(System.currentTimeMillis() + "|" + head + "\n");
                crashWriter.write(LogEncoder.escapeProperties(Log.getStackTraceString(e)) + "\n");
                crashWriter.flush();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns the raw encoded lines from the file that logType selects. On any read error the file is
     * deleted and the lines read so far are returned.
     */
    public static ArrayList<String> readLogs(int logType) {
        String fileName = getLogPath(logType);
        ArrayList<String> list = new ArrayList<>();
        RandomAccessFile inputFile = null;
        File file = FileUtils.getFile(fileName);
        try {

            inputFile = new RandomAccessFile(file, "r");
            String buffer;

            // RandomAccessFile.readLine turns each byte into one char without charset decoding and
            // strips the line terminator.
            while ((buffer = inputFile.readLine()) != null) {
                list.add(buffer);
            }

        } catch (Exception e) {
            Logger.info("getLogList Exception :", e.toString());
            file.delete();
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    Logger.info("getUploadFile finally Exception :", e.toString());
                }
            }
        }
        return list;
    }

    // ----------------------------------------------
    // -- Asynchronous log
    // ----------------------------------------------


    public static void logRecord(String message) {
        // Each async method calls BackgroundExecutor.getInstance before posting; the task runs
        // later on the background thread, so the line may be written after the caller returns.
        BackgroundExecutor.getInstance();
        BackgroundExecutor.postToBackground(new RecordLogTask(message));
    }

    public static void logMessage(String message) {
        BackgroundExecutor.getInstance();
        BackgroundExecutor.postToBackground(new MessageLogTask(message));
    }

    public static void logUsage(String message) {
        BackgroundExecutor.getInstance();
        BackgroundExecutor.postToBackground(new UsageLogTask(message));
    }

    /**
     * Passes the message to log with no type prefix.
     */
    public static void logEntry(String message) {
        BackgroundExecutor.getInstance();
        BackgroundExecutor.postToBackground(new RawLogTask(message));
    }

    // log type 1 selects the crash log, anything else the normal log
    public static String getLogPath(int logType) {
        String fileName = logPath;
        if (logType == 1) {
            fileName = crashLogPath;
        }
        return fileName;
    }

}
