/*
 * Writes error and info messages through android.util.Log, prefixing each tag with
 * "StartupOptToolKit." and dropping output while the static enableLog flag, initially true, is
 * false.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl;

import android.util.Log;

/**
 * 日志打印
 */
public class Logger {

    private static final String TAG = "StartupOptToolKit.";
    private static boolean enableLog = true;

    public Logger() {
    }
    /**
     * 日志打印e
     */
    public static void e(String tag, String msg) {
        if (enableLog) {
            Log.e(TAG + tag, msg);
        }
    }

    /**
     * 日志打印i
     */
    public static void i(String tag, String msg) {
        if (enableLog) {
            Log.i(TAG + tag, msg);
        }
    }
}
