/*
 * A singleton facade whose methods each forward one call to the ThreadManager2 instance taken when
 * the class loads. It adds no state or scheduling of its own, so all queuing and threading
 * behaviour comes from ThreadManager2.
 */
package com.tencent.qqlive.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;

/**
 * Task pool, IO pool and handler thread of the app; the work is done by {@link ThreadManager2}.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ThreadManager2 mImpl = ThreadManager2.getInstance();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    private ThreadManager() {
    }

    public void execIo(Runnable task) {
        mImpl.executeIO(task);
    }

    public void execTask(Runnable task) {
        mImpl.execute(task);
    }

    public ExecutorService getIoExecutor() {
        return mImpl.getIOExecutor();
    }

    public ExecutorService getTaskExecutor() {
        return mImpl.getTaskExecutor();
    }

    public Looper getHandlerThreadLooper() {
        return mImpl.getLooper();
    }

    /**
     * The handler thread is the thread that owns the looper returned by getHandlerThreadLooper.
     */
    public Thread getHandlerThread() {
        return mImpl.getLooper().getThread();
    }

    public void post(Runnable task) {
        mImpl.postToHandler(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mImpl.postDelayed(task, delayMillis);
    }

    /**
     * This makes the same call as postDelayed: both pass the same arguments to mImpl.postDelayed.
     */
    public void postHandlerThreadDelayed(Runnable task, long delayMillis) {
        mImpl.postDelayed(task, delayMillis);
    }
}
