/*
 * Forwards SDK log lines to the INetProberLogger given to NetProberApi.initSdk. Each method reads
 * the volatile field once, and does nothing while no logger is set.
 */
package com.tencent.netprobersdk;

import android.util.Log;

/**
 * SDK log entry; forwards to the logger handed to NetProberApi.initSdk, messages before that are dropped.
 */
public class NetProberLogger {
    private static volatile INetProberLogger sLogger;

    static void setLogger(INetProberLogger logger) {
        sLogger = logger;
    }

    public static void d(String tag, String msg) {
        // The field is copied into a local first, so a setLogger(null) from another thread between
        // the check and the call cannot cause a null dereference.
        INetProberLogger logger = sLogger;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        INetProberLogger logger = sLogger;
        if (logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        INetProberLogger logger = sLogger;
        if (logger != null) {
            logger.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        // Appends the stack trace and then calls w, so this line is also dropped when no logger is
        // set.
        w(tag, msg + "\n" + Log.getStackTraceString(e));
    }

    public static void e(String tag, String msg) {
        INetProberLogger logger = sLogger;
        if (logger != null) {
            logger.e(tag, msg);
        }
    }
}
