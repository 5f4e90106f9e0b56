/*
 * Thin wrappers that send report-core messages to the Android log at info and debug level under
 * the caller's tag.
 */
package com.tencent.startrail.report.util;

import android.util.Log;

/**
 * The report core's log.
 */
public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
