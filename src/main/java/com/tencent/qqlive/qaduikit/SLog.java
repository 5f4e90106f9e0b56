/*
 * Routes log messages to android.util.Log only while one process-wide static flag is on, and drops
 * them silently otherwise. Every message goes out under a tag that begins with a fixed prefix,
 * with an optional caller tag appended to it. setDebug is the one switch for all levels, and it
 * writes a line of its own whatever value it receives. Each message passes through String.valueOf,
 * so a null message is logged as "null".
 */
package com.tencent.qqlive.qaduikit;

import android.util.Log;

public class SLog {
    private static final String AD_TAG = "TENCENT_AD_";
    /**
     * Shared by every method; the default of false means nothing is logged until setDebug(true) is
     * called.
     */
    private static boolean enableLog = false;
    private static boolean enableToast = false;

    public static void d(String msg) {
        if (enableLog) {
            Log.d(AD_TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enableLog) {
            Log.e(AD_TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            // The caller's tag is appended to the prefix, so tag "Player" is logged under
            // "TENCENT_AD_Player".
            Log.i(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static boolean isDebug() {
        return enableLog;
    }

    public static void setDebug(boolean isDebug) {
        enableLog = isDebug;
        enableToast = enableLog;
        // This line calls Log.d directly rather than d(), so it is written even when logging is
        // being switched off.
        Log.d(AD_TAG, "setDebug, enableLog" + enableLog + ", enableToast: " + enableToast);
    }

    public static void v(String tag, String msg) {
        if (enableLog) {
            Log.v(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enableLog) {
            Log.w(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            Log.d(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog) {
            Log.e(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (enableLog) {
            Log.i(AD_TAG, String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        if (enableLog) {
            Log.v(AD_TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (enableLog) {
            Log.w(AD_TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (enableLog) {
            Log.e(AD_TAG, String.valueOf(msg), throwable);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (enableLog) {
            Log.e(AD_TAG + tag, String.valueOf(msg), throwable);
        }
    }
}
