/*
 * Static holder for the Logger this package warns through; it starts as AndroidLogger and can be
 * replaced with setLogger.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

class LogUtil {

    private static Logger logger = new AndroidLogger();

    public static void warn(String tag, String message) {
        if (logger != null) {
            logger.warn(tag, message);
        }
    }

    public static void setLogger(Logger logger) {
        LogUtil.logger = logger;
    }
}
