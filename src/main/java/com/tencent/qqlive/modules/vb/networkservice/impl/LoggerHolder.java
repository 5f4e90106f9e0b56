/*
 * Static forwarder to the LogSink given to NetworkSdkInit.init, which must run before anything
 * logs. logWarning maps to logWarn and logError maps to logException.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class LoggerHolder {

    private static LogSink logger;

    static void setLogger(LogSink logger) {
        LoggerHolder.logger = logger;
    }

    static void logInfo(String tag, String msg) {
        logger.logInfo(tag, msg);
    }

    static void logWarning(String tag, String msg) {
        logger.logWarn(tag, msg);
    }

    static void logError(String tag, String msg, Throwable throwable) {
        logger.logException(tag, msg, throwable);
    }
}
