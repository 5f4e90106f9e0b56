package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread's looper.
 */
public class HandlerUtils {
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (runnable != null) {
            sHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            sHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static Handler newUIHandler(Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback);
    }

    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            sHandler.removeCallbacks(runnable);
        }
    }
}
