package com.tencent.common.wormhole.log;

import android.util.Log;

/**
 * Log lines of the wormhole module, written to the Android log.
 */
public class WormholeLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
