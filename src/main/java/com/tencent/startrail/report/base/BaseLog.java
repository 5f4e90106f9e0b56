package com.tencent.startrail.report.base;

import android.util.Log;

/**
 * The report core's error log.
 */
public class BaseLog {

    private static final String TAG = "StarTrail";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
