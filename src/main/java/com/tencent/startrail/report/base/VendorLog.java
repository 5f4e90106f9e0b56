package com.tencent.startrail.report.base;

import android.util.Log;

/**
 * The vendor id providers' log.
 */
public class VendorLog {

    private static final String TAG = "StarTrail_vendor";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
