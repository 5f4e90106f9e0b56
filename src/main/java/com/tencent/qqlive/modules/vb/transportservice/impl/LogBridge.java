/*
 * Static forwarder to the TransportLogger installed by setLogImpl, where logError passes a null
 * Throwable. Every log call dereferences logImpl, so logging before setLogImpl throws
 * NullPointerException.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class LogBridge {
    private static TransportLogger logImpl;

    static void setLogImpl(TransportLogger logImpl) {
        LogBridge.logImpl = logImpl;
    }
    static void logInfo(String tag, String msg) {
        logImpl.info(tag, msg);
    }

    static void logError(String tag, String msg) {
        logImpl.error(tag, msg, null);
    }

    static void logException(String tag, String desc, Throwable e) {
        logImpl.error(tag, desc, e);
    }
}
