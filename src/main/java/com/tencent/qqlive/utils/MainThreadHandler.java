/*
 * Shared Handler bound to the main Looper for running Runnables on the UI thread. post and
 * postDelayed ignore null runnables, and remove cancels pending posts of the given runnable.
 */
package com.tencent.qqlive.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 切换到主线程的handler
 */
public class MainThreadHandler {

    @SuppressLint("HandlerLeak")
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs a Runnable carried in msg.obj for messages sent to this handler. Runnables
            // queued through post are dispatched as callbacks and do not reach handleMessage.
            if (msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
            super.handleMessage(msg);
        }
    };

    public static void post(Runnable runnable) {
        if (null != runnable) {
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (null != runnable) {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static void remove(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
