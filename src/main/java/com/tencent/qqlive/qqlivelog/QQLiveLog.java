package com.tencent.qqlive.qqlivelog;

/**
 * Log entry of the qqlive modules. Lines go to the app's logger,
 * {@link com.tencent.submarine.basic.log.QQLiveLog}; debug lines only after {@link #init(boolean)}
 * was given true.
 */
public class QQLiveLog {
    private static volatile boolean sDebug;

    private QQLiveLog() {
    }

    public static void init(boolean isDebug) {
        sDebug = isDebug;
    }

    public static int d(String tag, String msg) {
        if (!sDebug) {
            return -1;
        }
        return com.tencent.submarine.basic.log.QQLiveLog.d(tag, msg);
    }

    /** Debug line built with {@link String#format}. */
    public static int ddf(String tag, String format, Object... args) {
        if (!sDebug) {
            return -1;
        }
        return d(tag, String.format(format, args));
    }

    public static int i(String tag, String msg) {
        return com.tencent.submarine.basic.log.QQLiveLog.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return com.tencent.submarine.basic.log.QQLiveLog.w(tag, msg);
    }

    public static int e(String tag, String msg) {
        return com.tencent.submarine.basic.log.QQLiveLog.e(tag, msg);
    }

    public static int e(String tag, Throwable tr, String msg) {
        return com.tencent.submarine.basic.log.QQLiveLog.e(tag, tr, msg);
    }

    public static int e(String tag, Throwable tr) {
        return com.tencent.submarine.basic.log.QQLiveLog.e(tag, tr);
    }
}
