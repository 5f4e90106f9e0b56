/*
 * Thin wrappers that write each message to android.util.Log under one fixed tag. Every method
 * passes the message through String.valueOf, so a null message is logged as the text "null"
 * instead of failing.
 */
package com.tencent.odk.client.utils;

import android.util.Log;

/**
 * Log output of the statistics engine, written to the Android log under one tag.
 */
public class Logger {
    private static final String TAG = "odk";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /**
     * Gives the same output as error(msg, t); exception and logException each write an error-level
     * entry with the throwable's stack trace.
     */
    public static void exception(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
