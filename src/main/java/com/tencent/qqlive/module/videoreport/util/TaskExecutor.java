/*
 * Runs tasks on a shared pool of two threads, in the calling thread, or on the main thread through
 * a Handler; null tasks are ignored in every case.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务执行器
 */
public class TaskExecutor {

    private static final AtomicInteger threadCounter = new AtomicInteger(1);

    /**
     * Fixed at two threads, so further tasks wait in the queue; threads are named vrpool-1-thread,
     * vrpool-2-thread and so on from the shared counter.
     */
    private static final Executor executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "vrpool-" + threadCounter.getAndIncrement() + "-thread");
        }
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        executor.execute(runnable);
    }

    /**
     * 在当前线程或后台线程执行
     * @param runnable
     * @param runInCurrentThread 为true时在当前线程直接执行，否则交给线程池执行
     */
    public static void executeOrRun(Runnable runnable, boolean runInCurrentThread) {
        if (null == runnable) {
            return;
        }

        // With true the task runs synchronously before this method returns, and any exception it
        // throws reaches the caller.
        if (runInCurrentThread) {
            runnable.run();
        } else {
            TaskExecutor.execute(runnable);
        }
    }

    public static void postToMainThread(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }
}
