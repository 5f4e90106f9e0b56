/*
 * Static logging front for the DLNA module that forwards every call to a replaceable LogPrinter,
 * which writes to Android Log by default.
 */
package com.tencent.qqlive.module.dlna;

import android.util.Log;

public class Logger {
    private static LogPrinter printer = new LogPrinter();

    public static void info(String tag, String msg) {
        printer.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        printer.error(tag, msg);
    }

    public static void logException(String tag, Throwable t) {
        // The throwable is logged as its full stack trace text at error level.
        printer.error(tag, Log.getStackTraceString(t));
    }

    public static void setPrinter(LogPrinter printer1) {
        // A null printer is ignored, and the current printer is kept.
        if (printer1 != null) {
            printer = printer1;
        }
    }

    public static class LogPrinter {
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

}
