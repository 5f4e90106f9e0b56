/*
 * Static logging entry point that forwards to a replaceable LogPrinter, which by default calls
 * android.util.Log. The enabled flag gates only debug; info, error and infoFormat always reach the
 * printer. Because printer and flag are static, setPrinter and setEnabled affect every caller.
 */
package com.tencent.qqlive.attachable.utils;

import android.util.Log;

public class AttachableLog {

    private static boolean enabled = true;

    private static LogPrinter printer = new LogPrinter();

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String tag, String message) {
        printer.info(tag, message);
    }

    public static void error(String tag, String message) {
        printer.error(tag, message);
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            printer.debug(tag, message);
        }
    }

    public static int infoFormat(String tag, String format, Object... args) {

        // A null format logs nothing and returns -1; otherwise the result is 0.
        if (format == null) {
            return -1;
        }

        try {
            format = String.format(format, args);
        } catch (Throwable thr) {
            // If formatting fails the unformatted pattern is logged; for example "%d" with
            // argument "x" throws, and "%d" itself is printed.
            thr.printStackTrace();
        }

        info(tag, format);

        return 0;
    }

    public static void setPrinter(LogPrinter printer) {
        // null is ignored, so the current printer stays in place.
        if (printer != null) {
            AttachableLog.printer = printer;
        }
    }

    public static class LogPrinter {

        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        public void info(String tag, String message) {
            Log.i(tag, message);
        }
    }
}
