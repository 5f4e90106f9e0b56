/*
 * Every method is static and forwards to one QAdExecutors and one main-looper Handler, both
 * created when the class loads, so every caller shares the same UI, IO and task executors. Null
 * runnables are dropped before they reach an executor, except in removeCallBackOnUiThread and
 * submit, which pass their argument on unchecked. Delayed IO and task work is timed on the
 * main-looper Handler and only then handed to its pool.
 */
package com.tencent.qqlive.qadcore.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Threads of the ad modules (UI thread, IO pool, task pool), on the shared QAdExecutors. Java
 * callers reach it through INSTANCE, Kotlin callers directly.
 */
public final class QAdThreadManager {

    public static final QAdThreadManager INSTANCE = new QAdThreadManager();

    private static final QAdExecutors sExecutors = new QAdExecutors();
    /**
     * Bound to the main looper; used directly for front-of-queue posts and as the timer for the
     * delayed IO and task methods.
     */
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private QAdThreadManager() {
    }

    /**
     * Runs at once when called on the UI thread, else posts to it.
     */
    public static void execOnUiThread(Runnable runnable) {
        if (runnable != null) {
            sExecutors.uiThread().execute(runnable);
        }
    }

    public static void postOnUiThread(Runnable runnable) {
        if (runnable != null) {
            sExecutors.uiThread().postExecute(runnable);
        }
    }

    public static void postOnUiThreadAtFrontOfQueue(Runnable runnable) {
        if (runnable != null) {
            // Handler.postAtFrontOfQueue places the runnable ahead of the messages already waiting
            // on the main looper.
            sUiHandler.postAtFrontOfQueue(runnable);
        }
    }

    public static void execOnUiThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            sExecutors.uiThread().executeDelay(runnable, delayMillis);
        }
    }

    public static void removeCallBackOnUiThread(Runnable runnable) {
        sExecutors.uiThread().removeCallBacks(runnable);
    }

    public static void execIo(Runnable runnable) {
        if (runnable != null) {
            sExecutors.ioExecutor().execute(runnable);
        }
    }

    public static void execIoDelay(final Runnable runnable, long delayMillis) {
        if (runnable != null) {
            // The delay is counted on the main looper, so a busy UI thread postpones the hand-off;
            // the runnable itself then runs on the IO pool, not the UI thread. The message posted
            // on sUiHandler is a wrapping lambda, not the caller's runnable.
            sUiHandler.postDelayed(() -> execIo(runnable), delayMillis);
        }
    }

    public static void execTask(Runnable runnable) {
        if (runnable != null) {
            sExecutors.taskExecutor().execute(runnable);
        }
    }

    public static void execTaskDelay(final Runnable runnable, long delayMillis) {
        if (runnable != null) {
            // Same scheme as execIoDelay, ending on the task pool instead of the IO pool.
            sUiHandler.postDelayed(() -> execTask(runnable), delayMillis);
        }
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        // Hands the callable to the task pool and returns its Future; unlike the Runnable methods,
        // there is no null check here.
        return sExecutors.taskExecutor().submit(callable);
    }

    /**
     * Lets callers run their own work on the same IO pool that execIo uses.
     */
    public static Executor getIoExecutor() {
        return sExecutors.ioExecutor();
    }
}
