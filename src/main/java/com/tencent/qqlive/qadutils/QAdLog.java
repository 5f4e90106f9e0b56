/*
 * Each method reads the volatile callback into a local once, so a concurrent setLogCallback cannot
 * swap it between the null test and the call. The return value is whatever the callback or Log
 * returns. The long-named methods (debug, info, warn, error) only forward to d, i, w and e.
 */
package com.tencent.qqlive.qadutils;

import android.util.Log;

/**
 * Log entry of the ad modules. Every call hands on to the callback set by setLogCallback (the host's
 * logger, see QAdInitHelper); until one is set, logs go to logcat.
 */
public class QAdLog {

    /**
     * The host's logger.
     */
    public interface LogCallback {
        int v(String tag, String msg);

        int d(String tag, String msg);

        int i(String tag, String msg);

        int w(String tag, String msg);

        int e(String tag, String msg);

        int v(String tag, Throwable tr, String msg);

        int d(String tag, Throwable tr, String msg);

        int i(String tag, Throwable tr, String msg);

        int w(String tag, Throwable tr, String msg);

        int e(String tag, Throwable tr, String msg);

        int e(String tag, Throwable tr);

        int s(String tag, String msg);

        int ef(String tag, String format, Object... args);

        void printStackInfo(String tag);

        void printStackInfo(String tag, int count);

        void printDebugStack(String tag);
    }

    /**
     * Volatile so that a callback set on one thread is seen by logging on every thread. Null means
     * logs fall back to logcat.
     */
    private static volatile LogCallback sLogCallback;

    /**
     * Passing null sends logging back to logcat.
     */
    public static void setLogCallback(LogCallback logCallback) {
        sLogCallback = logCallback;
    }

    public static int v(String tag, String msg) {
        LogCallback callback = sLogCallback;
        // String.valueOf logs a null message as the text "null" rather than handing null to Log.
        return callback != null ? callback.v(tag, msg) : Log.v(tag, String.valueOf(msg));
    }

    public static int d(String tag, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.d(tag, msg) : Log.d(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.i(tag, msg) : Log.i(tag, String.valueOf(msg));
    }

    public static int w(String tag, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.w(tag, msg) : Log.w(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.e(tag, msg) : Log.e(tag, String.valueOf(msg));
    }

    public static int d(String tag, Throwable tr, String msg) {
        LogCallback callback = sLogCallback;
        // Log takes the throwable last, after the message, which is the reverse of this class's
        // parameter order.
        return callback != null ? callback.d(tag, tr, msg) : Log.d(tag, String.valueOf(msg), tr);
    }

    public static int i(String tag, Throwable tr, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.i(tag, tr, msg) : Log.i(tag, String.valueOf(msg), tr);
    }

    public static int w(String tag, Throwable tr, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.w(tag, tr, msg) : Log.w(tag, String.valueOf(msg), tr);
    }

    public static int e(String tag, Throwable tr, String msg) {
        LogCallback callback = sLogCallback;
        return callback != null ? callback.e(tag, tr, msg) : Log.e(tag, String.valueOf(msg), tr);
    }

    public static int e(String tag, Throwable tr) {
        LogCallback callback = sLogCallback;
        // On the logcat path, the throwable's stack trace is logged under an empty message.
        return callback != null ? callback.e(tag, tr) : Log.e(tag, "", tr);
    }

    public static int ef(String tag, String format, Object... args) {
        LogCallback callback = sLogCallback;
        // Only the logcat path formats here, and String.format throws if the format and args do
        // not match. The callback receives the format and args unformatted.
        return callback != null ? callback.ef(tag, format, args) : Log.e(tag, String.format(format, args));
    }

    /**
     * Alias that returns the result of d for the same tag and message.
     */
    public static int debug(String tag, String msg) {
        return d(tag, msg);
    }

    public static int debug(String tag, Throwable tr, String msg) {
        return d(tag, tr, msg);
    }

    public static int info(String tag, String msg) {
        return i(tag, msg);
    }

    public static int warn(String tag, String msg) {
        return w(tag, msg);
    }

    public static int error(String tag, String msg) {
        return e(tag, msg);
    }

    public static int error(String tag, Throwable tr) {
        return e(tag, tr);
    }
}
