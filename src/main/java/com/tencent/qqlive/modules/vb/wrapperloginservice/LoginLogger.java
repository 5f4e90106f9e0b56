/*
 * Routes log calls to the EventReporter given to setLogger. Info messages and exceptions (as their
 * toString) go to reportStat, warnings to reportError and debug messages to reportEvent; setLogger
 * must run first.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.EventReporter;

class LoginLogger {
    private static EventReporter logger;

    public static void setLogger(EventReporter reporter) {
        logger = reporter;
    }

    public static void logInfo(String tag, String msg) {
        logger.reportStat(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        logger.reportError(tag, msg);
    }

    public static void logException(String tag, Throwable e) {
        logger.reportStat(tag, e.toString());
    }

    public static void logDebug(String tag, String msg) {
        logger.reportEvent(tag, msg);
    }
}
