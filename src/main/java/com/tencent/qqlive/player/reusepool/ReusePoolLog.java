/*
 * Static logging helper for the pool that sends each message through a replaceable LogPrinter,
 * which by default writes to android.util.Log. Only d checks the debug flag; the other levels,
 * including ddf, always print.
 */
package com.tencent.qqlive.player.reusepool;

import android.util.Log;

/**
 *专门为复用池的打印类
 */
public class ReusePoolLog {
    private static LogPrinter sLogPrinter = new LogPrinter();
    /**
     * True until setDebug runs, so debug output is on by default.
     */
    private static boolean sIsDebug = true;

    public static void d(String tag, String msg) {
        if (sIsDebug) {
            sLogPrinter.d(tag, msg);
        }
    }

    /**
     * Formats with String.format and logs at info level; a bad format is caught and the raw format
     * string is logged instead. Returns -1 only for a null format, which logs nothing.
     */
    public static int ddf(String tag, String format, Object... args) {
        if (format != null) {
            String msg = format;
            try {
                msg = String.format(format, args);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            i(tag, msg);
            return 0;
        }
        return -1;
    }

    public static void e(String tag, String msg) {
        sLogPrinter.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        sLogPrinter.i(tag, msg);
    }

    public static void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    /**
     * Ignores null, so sLogPrinter always refers to a printer.
     */
    public static void setLogPrinter(LogPrinter logPrinter) {
        if (logPrinter != null) {
            sLogPrinter = logPrinter;
        }
    }

    public static void v(String tag, String msg) {
        sLogPrinter.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        sLogPrinter.w(tag, msg);
    }

    public static void e(String TAG, Throwable e) {
        sLogPrinter.e(TAG, Log.getStackTraceString(e));
    }

    /**
     * Default printer; a subclass passed to setLogPrinter redirects every level.
     */
    public static class LogPrinter {
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }

        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }
    }
}
