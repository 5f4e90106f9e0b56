/*
 * Static logging front end that sends every level to a replaceable LogPrinter, which by default
 * writes to android.util.Log. Debug output also depends on the isDebug flag.
 */
package com.tencent.qqlive.modules.template;

import android.util.Log;

/**
 * 就是一个log类，接入方可以重定向
 */
public class TLog {
    private static boolean isDebug = true;

    public static class LogPrinter {
        public void d(String tag, String message) {
            Log.d(tag, message);
        }

        public void e(String tag, String message) {
            Log.e(tag, message);
        }

        public void i(String tag, String message) {
            Log.i(tag, message);
        }

        public void v(String tag, String message) {
            Log.v(tag, message);
        }

        public void w(String tag, String message) {
            Log.w(tag, message);
        }
    }

    private static LogPrinter logPrinter = new LogPrinter();


    public static void d(String tag, String msg) {
        if (isDebug) {
            logPrinter.d(tag, msg);
        }
    }

    /**
     * Formats the message and logs it at info level; for example ddf(tag, "%d items", 3) logs "3
     * items". It returns -1 without logging when format is null, and logs the raw format string
     * when formatting throws.
     */
    public static int ddf(String tag, String format, Object... args) {
        String msg = format;
        if (null == format)
            return -1;

        try {
            msg = String.format(format, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        i(tag, msg);
        return 0;
    }

    public static void e(String tag, String msg) {
        logPrinter.e(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        // The full stack trace becomes the message.
        logPrinter.e(tag, Log.getStackTraceString(e));
    }

    public static void i(String tag, String msg) {
        logPrinter.i(tag, msg);
    }

    public static void setLogPrinter(LogPrinter logPrinter) {
        // A null printer is ignored, so logPrinter is never null.
        if (logPrinter == null) {
            return;
        }
        TLog.logPrinter = logPrinter;
    }

    public static void v(String tag, String msg) {
        logPrinter.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        logPrinter.w(tag, msg);
    }
}
