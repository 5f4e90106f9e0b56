package com.tencent.baseability.log;

/**
 * Error lines of the plug-in host's web pages.
 */
public class LogHelper {
    public static void logError(String tag, String msg) {
        NowLog.e(tag, msg);
    }
}
