// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printException(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
