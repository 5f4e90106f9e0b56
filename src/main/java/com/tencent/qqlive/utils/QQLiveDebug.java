package com.tencent.qqlive.utils;

/**
 * Debug switch of the app, set once at start.
 */
public class QQLiveDebug {
    private static volatile boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
