package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * A static logging facade. Each level method (d, e, i, v, w) forwards to a replaceable IVBLogger,
 * which starts as VBDefaultLogger.
 */
class VBLogger {

    private static IVBLogger mLogger = new VBDefaultLogger();

    /**
     * Passing null silences all logging, because every method skips the call when mLogger is null.
     */
    public static void setLogger(IVBLogger logger) {
        mLogger = logger;
    }

    public static void d(String tag, String msg) {
        if (mLogger != null) {
            mLogger.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mLogger != null) {
            mLogger.e(tag, msg);
        }
    }

    public static void e(String tag, Throwable tr) {
        if (mLogger != null) {
            mLogger.e(tag, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (mLogger != null) {
            mLogger.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (mLogger != null) {
            mLogger.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (mLogger != null) {
            mLogger.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mLogger != null) {
            mLogger.w(tag, msg);
        }
    }
}
