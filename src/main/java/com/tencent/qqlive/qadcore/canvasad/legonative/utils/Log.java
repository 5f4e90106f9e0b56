/*
 * Thin wrapper over android.util.Log that prefixes every tag with "LegoNative_" and drops all
 * output while the static enableLog switch is off. Calls without a tag use the bare prefix, calls
 * with a tag append it to the prefix, and every message passes through String.valueOf so a null
 * message is logged as "null".
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.utils;

public class Log {

    private static final String AD_TAG = "LegoNative_";

    /**
     * Defaults to on, so logging happens until setDebug(false) is called; every method reads this
     * flag per call, so toggling takes effect immediately.
     */
    private static boolean enableLog = true;

    public static void d(String msg) {
        if (enableLog) {
            android.util.Log.d(AD_TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enableLog) {
            android.util.Log.e(AD_TAG, String.valueOf(msg));
        }
    }

    /**
     * A tag of "Utils" is written to the system log under "LegoNative_Utils".
     */
    public static void i(String tag, String msg) {
        if (enableLog) {
            android.util.Log.i(AD_TAG + tag, String.valueOf(msg));
        }
    }

    /**
     * Global switch shared by all callers of this class; there is no per-tag control.
     */
    public static void setDebug (boolean enableLog) {
        Log.enableLog = enableLog;
    }

    public static void v(String tag, String msg) {
        if (enableLog) {
            android.util.Log.v(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enableLog) {
            android.util.Log.w(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            android.util.Log.d(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog) {
            android.util.Log.e(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (enableLog) {
            android.util.Log.i(AD_TAG, String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        if (enableLog) {
            android.util.Log.v(AD_TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (enableLog) {
            android.util.Log.w(AD_TAG, String.valueOf(msg));
        }
    }


    /**
     * The throwable's stack trace is appended to the message by the platform logger.
     */
    public static void e(String msg, Throwable tr) {
        if (enableLog) {
            android.util.Log.e(AD_TAG, String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enableLog) {
            android.util.Log.e(AD_TAG + tag, String.valueOf(msg), tr);
        }
    }

}
