/*
 * Static logging facade for the barcode code. Each level method, and printStackTrace, forwards to
 * the LogInterface installed via BarcodeGen.Factory.setLogInterface, and silently drops the
 * message when none is installed.
 */
package com.tencent.qt.barcode;

public class LogHelper {

    /**
     * While this is null, all logging is skipped; the factory setter can replace it at any time.
     */
    public static LogInterface logInterface;

    public static void v(String tag, String message) {
        if (logInterface != null) {
            logInterface.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (logInterface != null) {
            logInterface.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (logInterface != null) {
            logInterface.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (logInterface != null) {
            logInterface.e(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (logInterface != null) {
            logInterface.i(tag, message);
        }
    }

    public static void printStackTrace(Throwable throwable) {
        if (logInterface != null) {
            logInterface.printStackTrace(throwable);
        }
    }
}
