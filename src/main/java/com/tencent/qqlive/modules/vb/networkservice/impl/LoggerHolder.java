package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Holds the static LogSink set in NetworkSdkInit.init. Logging before that throws
 * NullPointerException.
 */
class LoggerHolder {

    private static LogSink logger;

    static void setLogger(LogSink logger) {
        LoggerHolder.logger = logger;
    }

    static void logInfo(String tag, String v) {
        logger.logInfo(tag, v);
    }

    static void logWarning(String tag, String v) {
        logger.logWarn(tag, v);
    }

    static void logError(String tag, String s, Throwable throwable) {
        logger.logException(tag, s, throwable);
    }
}
