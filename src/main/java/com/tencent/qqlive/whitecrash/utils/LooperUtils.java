package com.tencent.qqlive.whitecrash.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread checks and hand-off for the crash guards.
 */
public class LooperUtils {
    private static volatile Handler sMainHandler;

    public static boolean isMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task now when on the main thread, otherwise posts it to the main thread. */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    private static Handler getMainHandler() {
        if (sMainHandler == null) {
            synchronized (LooperUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }
}
