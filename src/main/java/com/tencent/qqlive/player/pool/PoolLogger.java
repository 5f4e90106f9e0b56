/*
 * Static logging helpers for the pool that send info messages to Log.i and error messages to Log.e
 * through one shared Printer.
 */
package com.tencent.qqlive.player.pool;

import android.util.Log;

public class PoolLogger {

    private static Printer printer = new Printer();
    private static boolean enabled = true;

    public static class Printer {
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    static void info(String tag, String msg) {
        printer.info(tag, msg);
    }

    static void error(String tag, String msg) {
        printer.error(tag, msg);
    }

    /**
     * Returns -1 and logs nothing for a null message; if formatting throws, the raw message is
     * logged and 0 is still returned.
     */
    static int infoFormat(String tag, String message, Object... args) {
        if (message == null) {
            return -1;
        }
        String ret = message;
        try {
            ret = String.format(message, args);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        info(tag, ret);
        return 0;
    }
}
