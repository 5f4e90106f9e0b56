package com.tencent.vigx.dynamicrender.log;

import android.util.Log;

import com.tencent.vigx.dynamicrender.helper.Debug;

/**
 * Engine log. Debug and info lines are written only while {@link Debug#sIsDebug} is on; errors
 * always.
 */
public final class LLog {
    private static final String PREFIX = "DR_";

    private LLog() {
    }

    public static void d(String tag, String msg) {
        if (Debug.sIsDebug) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Debug.sIsDebug) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
