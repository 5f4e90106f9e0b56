package com.tencent.videonative.vnutil.tool;

import android.util.Log;

/**
 * Log output of the vnutil tools. Callers check {@link #VN_LOG_LEVEL} before costly messages:
 * 1 lets everything through, 2 info and up, 3 warnings and errors, 4 errors only.
 */
public class VNLogger {

    public static int VN_LOG_LEVEL = 2;

    public static void i(String tag, String msg) {
        if (VN_LOG_LEVEL <= 2) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (VN_LOG_LEVEL <= 3) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
