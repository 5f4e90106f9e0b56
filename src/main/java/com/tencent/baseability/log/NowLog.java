package com.tencent.baseability.log;

import android.util.Log;

/**
 * The plug-in host glue's log, written to the platform log.
 */
public class NowLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
