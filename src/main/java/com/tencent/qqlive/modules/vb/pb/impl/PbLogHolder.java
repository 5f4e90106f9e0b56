/*
 * Static logging bridge to the PbLogger passed at initialization; each method forwards to it
 * unchanged. Logging before setLogger runs throws NullPointerException, which initialize avoids by
 * rejecting a null logger.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class PbLogHolder {
    private static PbLogger logger;

    static void setLogger(PbLogger logger) {
        PbLogHolder.logger = logger;
    }


    static void logInfo(String module, String msg) {
        logger.logInfo(module, msg);
    }

    static void logError(String module, String msg, Throwable e) {
        logger.logErrorWithThrowable(module, msg, e);
    }

    static void logDebug(String module, String msg) {
        logger.logDebug(module, msg);
    }

    static void logWarning(String module, String msg) {
        logger.logWarn(module, msg);
    }
}
