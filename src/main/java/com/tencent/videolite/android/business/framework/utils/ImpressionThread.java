/*
 * Runs posted tasks on one lazily started background HandlerThread shared by the whole process.
 * The first postTask or cancelTask call creates and starts it.
 */
package com.tencent.videolite.android.business.framework.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class ImpressionThread extends HandlerThread {
    private static ImpressionThread sharedInstance = null;
    private static Handler handler = null;

    private ImpressionThread() {
        super("ImpressionBackgroundThread", Process.THREAD_PRIORITY_DEFAULT);
    }

    private static synchronized void ensureThread() {
        if (sharedInstance == null) {
            sharedInstance = new ImpressionThread();
            sharedInstance.start();
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the handler is bound to that thread's looper.
            handler = new Handler(sharedInstance.getLooper());
        }
    }

    public synchronized static void postTask(Runnable task, long delay) {
        ensureThread();
        handler.postDelayed(task, delay);
    }

    public synchronized static void cancelTask(Runnable task) {
        ensureThread();
        handler.removeCallbacks(task);
    }
}
