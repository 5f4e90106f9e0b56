/*
 * Adapts the thread service looked up from the RAFT registry to the app's IThreadProxy interface
 * and forwards every call unchanged. This covers posting to the main thread with or without a
 * delay, submitting IO and computational tasks, the shared executors, and factories for fixed,
 * scheduled, single and cached pools named by prefix and priority.
 */
package com.tencent.submarine.basic.threadimpl;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.thread.IThreadProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class NXThreadServiceImpl implements IThreadProxy {

    /**
     * Looked up once in the constructor, so every forwarding method uses the same service instance
     * for the life of this object.
     */
    private final IVBThreadService mThreadService;

    public NXThreadServiceImpl() {
        mThreadService = RAFT.get(IVBThreadService.class);
    }


    @Override
    public void execToMain(Runnable runnable) {
        mThreadService.execToMain(runnable);
    }

    @Override
    public void execToMain(Runnable runnable, long delayMill) {
        mThreadService.execToMain(runnable, delayMill);
    }

    @Override
    public void execIOTask(Runnable task) {
        mThreadService.execIOTask(task);
    }

    @Override
    public void execComputationalTask(Runnable task) {
        mThreadService.execComputationalTask(task);
    }

    @Override
    public ExecutorService getIOExecutorService() {
        // Returned as-is; this class adds no wrapping, caching or lifecycle handling around the
        // executors.
        return mThreadService.getIOExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return mThreadService.getTaskExecutorService();
    }

    @Override
    public ExecutorService newFixedThreadPool(int threadCount, String prefixName, VBThreadPriority threadPriority) {
        // Each factory call is passed straight through, so whatever executor the service builds
        // goes back to the caller, and nothing here keeps or shuts it down.
        return mThreadService.newFixedThreadPool(threadCount, prefixName, threadPriority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int threadCount, String prefixName, VBThreadPriority threadPriority) {
        return mThreadService.newScheduledThreadPool(threadCount, prefixName, threadPriority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String threadName, VBThreadPriority threadPriority) {
        return mThreadService.newSingleThreadPool(threadName, threadPriority);
    }

    @Override
    public ExecutorService newCacheThreadPool(String prefixName, VBThreadPriority threadPriority) {
        return mThreadService.newCacheThreadPool(prefixName, threadPriority);
    }
}
