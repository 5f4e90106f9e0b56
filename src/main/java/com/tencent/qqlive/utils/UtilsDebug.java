/*
 * Routes debug and warning text through one shared Printer held by a single static instance, gated
 * by a global enabled flag that starts on and that off() clears. The default Printer writes
 * messages at info level and warnings at error level to Android's Log, and setPrinter swaps it
 * out. Separately, addDebugMsg appends text to a public string.
 */
package com.tencent.qqlive.utils;

import android.util.Log;

public final class UtilsDebug {
    public static class Printer {
        public void message(String tag, String s) {
            Log.i(tag, s);
        }

        public void warning(String tag, String s) {
            Log.e(tag, s);
        }
    }

    private static String TAG = "UtilsDebug";
    public static String DEBUG_MESSAGE = "";

    /**
     * Each call adds a newline and then the text, so starting from "" the first call gives "\n" +
     * s.
     */
    public static void addDebugMsg(String s) {
        DEBUG_MESSAGE = DEBUG_MESSAGE + "\n" + s;
    }

    public static UtilsDebug debug = new UtilsDebug();
    public static boolean enabled = true;

    public static UtilsDebug getDebug() {
        return debug;
    }

    public static boolean isOn() {
        return enabled;
    }

    public static final void message(String tag, String s) {
        if (enabled) {
            debug.out.message(tag, s);
        }

    }

    public static final void off() {
        enabled = false;
    }

    public static final void warning(String tag, String msg) {
        if (enabled) {
            debug.out.warning(tag, msg);
        }

    }

    /**
     * The static methods read this on every call, so a printer set through setPrinter applies from
     * the next message on.
     */
    private Printer out;

    private UtilsDebug() {
        out = new Printer();
    }

    public synchronized void setPrinter(Printer p) {
        out = p;
    }

    public static final void message(String tag, String s, String s2) {
        if (enabled) {
            debug.out.message(tag, s + "\n" + s2);
        }

    }

    public static final void warning(String tag, String msg, Throwable t) {
        if (enabled) {
            // Turning a stack trace into a string can run out of memory; that warning is then
            // dropped so logging never throws to the caller.
            try {
                debug.out.warning(tag, msg + "\n" + Log.getStackTraceString(t));
            } catch (OutOfMemoryError e) {

            }
        }
    }
    public static final void warning(String tag, Throwable t) {
        if (enabled) {
            try {
                debug.out.warning(tag, Log.getStackTraceString(t));
            } catch (OutOfMemoryError e) {

            }
        }
    }




}
