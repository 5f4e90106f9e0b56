/*
 * Writes to logcat at info and error levels, filtered by a package-visible threshold that starts
 * at INFO.
 */
package com.tencent.videolite.android.basicapi.log;

public class Logger {

    static int level = android.util.Log.INFO;

    public static void info(String TAG, String msg) {
        if (msg == null) {
            return;
        }
        if (level <= android.util.Log.INFO) {
            android.util.Log.i(TAG, msg);
        }
    }

    public static void error(String TAG, String msg, Throwable e) {
        // An error with a throwable but a null message is still logged.
        if (msg == null && e == null) {
            return;
        }
        if (level <= android.util.Log.ERROR) {
            android.util.Log.e(TAG, msg, e);
        }
    }
}
