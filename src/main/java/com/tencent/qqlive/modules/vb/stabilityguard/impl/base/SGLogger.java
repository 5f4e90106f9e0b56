/*
 * Routes every log call through one replaceable IStabilityGuardLogger. By default it forwards to
 * android.util.Log, with the first argument used as the tag; setting it to null turns all logging
 * off.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.util.Log;

import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardLogger;

public class SGLogger {
    private static IStabilityGuardLogger loggerImpl = new IStabilityGuardLogger() {
        @Override
        public void d(String message, String msg) {
            Log.d(message, msg);
        }

        @Override
        public void e(String message, String msg) {
            Log.e(message, msg);
        }

        @Override
        public void i(String message, String msg) {
            Log.i(message, msg);
        }

        @Override
        public void v(String message, String msg) {
            Log.v(message, msg);
        }

        @Override
        public void w(String message, String msg) {
            Log.w(message, msg);
        }

        @Override
        public void e(String message, String msg, Throwable throwable) {
            Log.e(message, msg, throwable);
        }
    };

    public static void d(String message, String msg) {
        // Reading the field once into a local keeps the null check and the call on the same object
        // even if setLoggerImpl runs on another thread in between.
        IStabilityGuardLogger logger = loggerImpl;
        if (logger != null) {
            logger.d(message, msg);
        }
    }

    public static void e(String message, String msg) {
        IStabilityGuardLogger logger = loggerImpl;
        if (logger != null) {
            logger.e(message, msg);
        }
    }

    public static void i(String message, String msg) {
        IStabilityGuardLogger logger = loggerImpl;
        if (logger != null) {
            logger.i(message, msg);
        }
    }

    /**
     * Takes effect for the next call of every static method here, and null is allowed.
     */
    public static void setLoggerImpl(IStabilityGuardLogger logger) {
        SGLogger.loggerImpl = logger;
    }

    public static void v(String message, String msg) {
        IStabilityGuardLogger logger = loggerImpl;
        if (logger != null) {
            logger.v(message, msg);
        }
    }

    public static void w(String message, String msg) {
        IStabilityGuardLogger logger = loggerImpl;
        if (logger != null) {
            logger.w(message, msg);
        }
    }

    /**
     * Does nothing when t is null; otherwise it logs t with t.getMessage() as the text, which may
     * itself be null.
     */
    public static void e(String message, Throwable t) {
        if (t != null) {
            e(message, t, t.getMessage());
        }
    }

    public static void e(String message, Throwable t, String attachMsg) {
        IStabilityGuardLogger logger = loggerImpl;
        if (logger != null) {
            logger.e(message, attachMsg, t);
        }
    }

    /**
     * Same as e(String, Throwable, String) with the last two arguments swapped; all three
     * Throwable overloads end in the logger's three-argument e.
     */
    public static void e(String message, String msg, Throwable t) {
        e(message, t, msg);
    }
}
