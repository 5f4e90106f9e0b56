/*
 * Static logging facade that routes info, error, debug and exception messages through one
 * LogPrinter, which writes them to android.util.Log.
 */
package com.tencent.qqlive.module.push;

import android.util.Log;

public class PushLog {

    private static LogPrinter logger = new LogPrinter();

    public static void info(String TAG, String msg) {
        logger.info(TAG, msg);
    }

    public static void error(String TAG, String msg) {
        logger.error(TAG, msg);
    }

    /**
     * Exceptions are logged at error level as their full stack trace string.
     */
    public static void logException(String TAG, Throwable t) {
        logger.error(TAG, Log.getStackTraceString(t));
    }

    public static void debug(String TAG, String msg) {
        logger.debug(TAG, msg);
    }

    public static class LogPrinter {
        public void debug(String TAG, String msg) {
            Log.d(TAG, msg);
        }

        public void error(String TAG, String msg) {
            Log.e(TAG, msg);
        }

        public void info(String TAG, String msg) {
            Log.i(TAG, msg);
        }
    }
}
