// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HandlerUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return POOL;
    }

    public static ExecutorService getThreadPool() {
        return POOL;
    }

    /** Runs the task at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.run();
        } else {
            postOnUiThread(task);
        }
    }

    /** Posts the task to the main thread. */
    public static void postOnUiThread(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }
}
