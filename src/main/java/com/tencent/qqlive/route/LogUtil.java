package com.tencent.qqlive.route;

/**
 * Log entry of the route library's managers. RouteConfig.setLogger replaces the logger; until
 * then messages go to Logcat through Log's default logger.
 */
public class LogUtil {
    public static RouteConfig.Logger logger = Log.sLogger;

    public static void log(String tag, String msg) {
        RouteConfig.Logger current = logger;
        if (current != null) {
            current.d(Log.LOG_PREFIX + tag, msg);
        }
    }
}
