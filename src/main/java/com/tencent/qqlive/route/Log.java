/*
 * Static wrappers forward each call to sLogger, which by default writes to android.util.Log;
 * assigning another RouteConfig.Logger redirects all of the library's output.
 */
package com.tencent.qqlive.route;

/**
 * 打日志，默认输出到Logcat。
 * 日志标签会自动添加前缀。
 */
public class Log {
    public static final String LOG_PREFIX = "[RouteLib]";//LOG前缀

    /**
     * Public and non-final, so it can be replaced at any time, and calls made afterwards use the
     * new logger.
     */
    public static RouteConfig.Logger sLogger = new RouteConfig.Logger() {
        @Override
        public void d(String tag, String message) {
            android.util.Log.d(tag, message);
        }

        @Override
        public void e(String tag, String message) {
            android.util.Log.e(tag, message);
        }

        @Override
        public void i(String tag, String message) {
            android.util.Log.i(tag, message);
        }

        @Override
        public void e(String tag, String message, Throwable e) {
            android.util.Log.e(tag, message, e);
        }
    };

    public static void d(String tag, String message) {
        // Example: the tag "DualStackIPDecider" is logged as "[RouteLib]DualStackIPDecider".
        sLogger.d(LOG_PREFIX + tag, message);
    }

    public static void e(String tag, String message) {
        sLogger.e(LOG_PREFIX + tag, message);
    }

    public static void i(String tag, String message) {
        sLogger.i(LOG_PREFIX + tag, message);
    }

    public static void e(String tag, Throwable e) {
        // A throwable passed without a message is logged with an empty message string.
        sLogger.e(LOG_PREFIX + tag, "", e);
    }

    public static void e(String tag, String message, Throwable e) {
        sLogger.e(LOG_PREFIX + tag, message, e);
    }
}
