/*
 * Implements the thread service interface as a thin delegate: every method forwards its arguments
 * unchanged to a single VBThreadManager and returns its result. The no-argument constructor builds
 * that manager with VBThreadManagerFactory and reports how long it took through RAFTMeasureUtil.
 * The other constructor takes a ready manager and reports nothing.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManager;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerFactory;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

@RServiceImpl(bindInterface = IVBThreadService.class)
public class VBThreadService implements IVBThreadService {

    /**
     * Assigned only in the constructors; a null manager passed to the first constructor makes
     * every later call throw NullPointerException.
     */
    private VBThreadManager mManager;

    public VBThreadService(VBThreadManager manager) {
        mManager = manager;
    }

    public VBThreadService() {
        // Timing brackets only the factory call, so the reported launch cost is the manager's
        // creation time; launch state is not reported here.
        RAFTMeasureUtil.get().markLaunchStartTime();
        mManager = VBThreadManagerFactory.create();
        RAFTMeasureUtil.get().reportLaunchCostTime();
    }

    @Override
    public void execComputationalTask(Runnable task) {
        mManager.execComputationalTask(task);
    }

    @Override
    public void execIOTask(Runnable task) {
        mManager.execIOTask(task);
    }

    @Override
    public void execSerialComputationalTask(String taskName, Runnable task) {
        // Serial variants pass taskName through; how tasks that share a name are ordered is left
        // to the manager.
        mManager.execSerialComputationalTask(taskName, task);
    }

    @Override
    public void execSerialIOTask(String taskName, Runnable task) {
        mManager.execSerialIOTask(taskName, task);
    }

    @Override
    public void execSerializationTask(Runnable task) {
        mManager.execSerializationTask(task);
    }

    @Override
    public void execToMain(Runnable task) {
        mManager.execToMain(task);
    }

    @Override
    public ExecutorService getIOExecutorService() {
        // Returns the manager's executor as is, so callers share it with every other user of the
        // service.
        return mManager.getIOExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return mManager.getTaskExecutorService();
    }

    @Override
    public ExecutorService newCacheThreadPool(String name, VBThreadPriority priority) {
        // Each new pool call is forwarded with its name and priority; pool creation is left to the
        // manager.
        return mManager.newCacheThreadPool(name, priority);
    }

    @Override
    public ExecutorService newFixedThreadPool(int poolSize, String name, VBThreadPriority priority) {
        return mManager.newFixedThreadPool(poolSize, name, priority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int poolSize, String name, VBThreadPriority priority) {
        return mManager.newScheduledThreadPool(poolSize, name, priority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String name, VBThreadPriority priority) {
        return mManager.newSingleThreadPool(name, priority);
    }

    @Override
    public void execToMain(Runnable task, long delay) {
        // The delayed variant also forwards to the manager; the interface documents the delay in
        // milliseconds.
        mManager.execToMain(task, delay);
    }
}
