/*
 * Static android.util.Log-style calls that pass the caller's tag as Logger's second tag, with the
 * first tag null, and map v, d, i, w and e to levels 0 to 4.
 */
package com.tencent.qqlive.log;

/**
 * android.util.Log风格的静态入口，写入Logger
 */
public class Log {
    public static void v(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 0);
    }

    public static void d(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 1);
    }

    public static void i(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 2);
    }

    public static void w(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 3);
    }

    public static void e(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 4);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // The throwable's stack trace follows the message after a newline, in the same error
        // entry.
        Logger.getInstance().log(null, tag, msg + '\n' + android.util.Log.getStackTraceString(tr), 4);
    }
}
