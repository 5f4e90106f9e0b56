/*
 * Each level method reads the one shared delegate field once and forwards tag, message and
 * throwable to it unchanged, or to the matching android.util.Log method when it is null; setting
 * null again restores the Android output.
 */
package com.tencent.rdelivery.reshub;

import android.util.Log;

import com.tencent.raft.standard.log.IRLog;

/**
 * ResHub's log lines, written to the app's log delegate, or to the Android log while none is set.
 */
public class LogDebug {

    /**
     * Volatile so a delegate set on one thread is seen by logging calls on others.
     */
    private static volatile IRLog logDelegate;

    /**
     * Takes effect for the next log call on any thread; no lock is held.
     */
    public static void setLogDelegate(IRLog delegate) {
        logDelegate = delegate;
    }

    public static void v(String tag, String msg) {
        // Read once into a local so the null check and the call see the same delegate even if it
        // is cleared meanwhile.
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.v(tag, msg);
        } else {
            // String.valueOf turns a null message into "null" for the Android log; the delegate
            // gets msg as passed.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.d(tag, msg, throwable);
        } else {
            Log.d(tag, String.valueOf(msg), throwable);
        }
    }

    public static void i(String tag, String msg) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.i(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.i(tag, msg, throwable);
        } else {
            Log.i(tag, String.valueOf(msg), throwable);
        }
    }

    public static void w(String tag, String msg) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.w(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.w(tag, msg, throwable);
        } else {
            Log.w(tag, String.valueOf(msg), throwable);
        }
    }

    public static void e(String tag, String msg) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.e(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        IRLog delegate = logDelegate;
        if (delegate != null) {
            delegate.e(tag, msg, throwable);
        } else {
            // Log.e with a throwable also prints its stack trace.
            Log.e(tag, String.valueOf(msg), throwable);
        }
    }
}
