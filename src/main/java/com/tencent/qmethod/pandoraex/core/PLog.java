/*
 * Hands each message straight to android.util.Log at debug or error level under the caller's tag;
 * with a throwable, Log appends its stack trace.
 */
package com.tencent.qmethod.pandoraex.core;

import android.util.Log;

/**
 * The privacy monitor's log.
 */
public final class PLog {
    private PLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
