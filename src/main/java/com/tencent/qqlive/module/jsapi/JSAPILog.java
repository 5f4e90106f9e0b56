/*
 * Static wrappers over android.util.Log for the bridge. String.valueOf logs a null message as
 * "null", and a Throwable is logged as its full stack trace.
 */
package com.tencent.qqlive.module.jsapi;

import android.util.Log;

/**
 * Log of the JS bridge.
 */
public class JSAPILog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
