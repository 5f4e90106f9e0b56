// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.utils;

public class TVKLogUtil {
    public static void i(String tag, String msg) {
        TVKLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        TVKLog.e(tag, msg);
    }
}
