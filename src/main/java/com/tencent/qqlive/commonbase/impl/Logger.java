/*
 * Routes every log call to the ILogger injected by CommonBaseConfig.initLogger; when none is set,
 * it uses android.util.Log with the same tag and level. Each method copies mLogger into a local
 * before the null check, so a logger cleared concurrently is never called after the check.
 */
package com.tencent.qqlive.commonbase.impl;

import android.util.Log;

import com.tencent.qqlive.commonbase.api.ILogger;

public class Logger {

    private static ILogger mLogger;

    public static int d(String tag, String msg) {
        ILogger logger = mLogger;
        if (null != logger) {
            return logger.d(tag, msg);
        }
        return Log.d(tag, msg);
    }


    public static int e(String tag, String msg) {
        ILogger logger = mLogger;
        if (null != logger) {
            return logger.e(tag, msg);
        }
        return Log.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        ILogger logger = mLogger;
        if (null != logger) {
            return logger.i(tag, msg);
        }
        return Log.i(tag, msg);
    }

    public static void setLogger(ILogger logger) {
        mLogger = logger;
    }

    public static int d(String tag, Throwable e) {
        ILogger logger = mLogger;
        if (null != logger) {
            return logger.d(tag, e);
        }

        // The fallback turns the Throwable into its stack trace text, since Log.d here takes a
        // string; the e and i overloads below do the same.
        return Log.d(tag, Log.getStackTraceString(e));
    }


    public static int e(String tag, Throwable e) {
        ILogger logger = mLogger;
        if (null != logger) {
            return logger.e(tag, e);
        }

        return Log.e(tag, Log.getStackTraceString(e));
    }

    public static int i(String tag, Throwable e) {
        ILogger logger = mLogger;
        if (null != logger) {
            return logger.i(tag, e);
        }

        return Log.i(tag, Log.getStackTraceString(e));
    }

}
