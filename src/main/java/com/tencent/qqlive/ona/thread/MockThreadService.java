/*
 * Stands in for the thread service without real task threading. Every exec method runs its
 * Runnable at once on the calling thread, so the work is done before the call returns. Every
 * executor getter and pool factory returns the same lazily built single-thread pool, whatever
 * name, size or priority is asked for. All work submitted through them therefore queues in order
 * on one worker.
 */
package com.tencent.qqlive.ona.thread;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MockThreadService implements IVBThreadService {
    /**
     * Created on first use by getExecutorService and then shared by every executor getter. It has
     * one core thread, a maximum of one and an unbounded queue, so submissions are not rejected
     * for capacity and run strictly one after another.
     */
    private ThreadPoolExecutor mThreadPoolExecutor;

    /**
     * 获取线程池
     */
    private ExecutorService getExecutorService() {
        if (mThreadPoolExecutor == null) {
            mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        return mThreadPoolExecutor;
    }

    @Override
    public void execComputationalTask(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void execIOTask(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void execSerialComputationalTask(String s, Runnable runnable) {
        runnable.run();
    }

    @Override
    public void execSerialIOTask(String s, Runnable runnable) {
        runnable.run();
    }

    @Override
    public void execSerializationTask(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void execToMain(Runnable runnable) {
        runnable.run();
    }

    @Override
    public ExecutorService getIOExecutorService() {
        return getExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return getExecutorService();
    }

    @Override
    public ExecutorService newCacheThreadPool(String s, VBThreadPriority vbThreadPriority) {
        return getExecutorService();
    }

    @Override
    public ExecutorService newFixedThreadPool(int i, String s, VBThreadPriority vbThreadPriority) {
        return getExecutorService();
    }

    @Override
    public ExecutorService newSingleThreadPool(String s, VBThreadPriority vbThreadPriority) {
        return getExecutorService();
    }

    /**
     * Runs the task immediately on the calling thread; the delay value is not applied.
     */
    @Override
    public void execToMain(Runnable runnable, long l) {
        runnable.run();
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int i, String s, VBThreadPriority vbThreadPriority) {
        return null;
    }
}
