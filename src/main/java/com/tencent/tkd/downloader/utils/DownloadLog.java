/*
 * A static logging front with debug, info, warn and error levels, all funnelled through print.
 * Each line goes to the installed logger when one is set. Otherwise it goes to android.util.Log,
 * with any throwable's stack trace appended after a newline. setLogger(null) switches back to
 * android.util.Log.
 */
package com.tencent.tkd.downloader.utils;

import android.util.Log;

/**
 * The downloader's log: lines go to the logger set with {@link #setLogger}, or to android.util.Log.
 */
public final class DownloadLog {
    private static volatile IDownloadLogger logger;

    private DownloadLog() {
    }

    public static void setLogger(IDownloadLogger downloadLogger) {
        logger = downloadLogger;
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        print(Log.ERROR, tag, msg, throwable);
    }

    private static void print(int level, String tag, String msg, Throwable throwable) {
        // The logger is read once into a local, so a setLogger(null) racing with this call cannot
        // slip in between the null check and the call.
        IDownloadLogger current = logger;
        if (current != null) {
            current.log(level, tag, msg, throwable);
        } else if (throwable != null) {
            Log.println(level, tag, msg + '\n' + Log.getStackTraceString(throwable));
        } else {
            Log.println(level, tag, String.valueOf(msg));
        }
    }
}
