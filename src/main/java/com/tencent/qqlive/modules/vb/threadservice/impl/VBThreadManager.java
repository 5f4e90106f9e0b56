/*
 * Gives the app shared thread services: one computational pool and one IO pool, both built by a
 * VBThreadPoolFactory, a main-looper Handler, and two serial task managers that forward work to
 * those pools. isUseSmartPool selects cache pools or fixed pools and is also passed to the
 * factory. The constructors set up the factory before the executors, because
 * initTaskAndIOExecutors creates the executors through it. The remaining public methods delegate
 * to these members.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * ThreadManager
 */
public class VBThreadManager {
    private final boolean isUseSmartPool;
    private static final int CPU_CORE_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * Bound to the main looper, so execToMain runs work on the UI thread; no extra thread is
     * created.
     */
    private Handler mHandler;
    private ExecutorService mIOExecutor, mTaskExecutor;
    private VBThreadPoolFactory mThreadPoolFactory;

    // 处理串行任务的管理器
    private VBSerialTaskManager mComputationalSerialTaskManager;
    /**
     * Each serial manager sends its work to a shared pool through a ThreadProxy, so serial tasks
     * run on the same threads as other tasks.
     */
    private VBSerialTaskManager mIOSerialTaskManager;

    private void initHandlerThread() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void initSerialTaskManager() {
        mComputationalSerialTaskManager = new VBSerialTaskManager(new VBSerialExecutor.ThreadProxy() {
            @Override
            public void realExecute(Runnable runnable) {
                VBThreadManager.this.execComputationalTask(runnable);
            }
        });

        mIOSerialTaskManager = new VBSerialTaskManager(new VBSerialExecutor.ThreadProxy() {
            @Override
            public void realExecute(Runnable runnable) {
                VBThreadManager.this.execIOTask(runnable);
            }
        });
    }

    private void initTaskAndIOExecutors() {
        if (isUseSmartPool) {
            mTaskExecutor = mThreadPoolFactory.newCacheThreadPool("public_task_pool", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            mIOExecutor = mThreadPoolFactory.newCacheThreadPool("public_io_pool", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        } else {
            // Fixed sizes follow the core count: with 8 cores, 8 task threads and 17 IO threads.
            mTaskExecutor = mThreadPoolFactory.newFixedThreadPool(
                    CPU_CORE_SIZE, "public_task_pool", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            mIOExecutor = mThreadPoolFactory.newFixedThreadPool(
                    CPU_CORE_SIZE * 2 + 1,
                    "public_io_pool", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        }
    }

    @Deprecated
    private void initThreadPoolFactory(boolean isNeedMonitor, IVBThreadMonitor monitor, IVBRejectedExecutionHandler iRejectedExecutionHandler) {
        // The deprecated path passes a rejection handler instead of a VBPoolConfig.
        mThreadPoolFactory = new VBThreadPoolFactory(new VBThreadMonitorWrapper(isNeedMonitor, monitor), iRejectedExecutionHandler, isUseSmartPool);
    }

    private void initThreadPoolFactory(boolean isNeedMonitor, IVBThreadMonitor monitor, VBThreadManagerInitTask.VBPoolConfig config) {
        mThreadPoolFactory = new VBThreadPoolFactory(new VBThreadMonitorWrapper(isNeedMonitor, monitor), config, isUseSmartPool);
    }

    public void execComputationalTask(Runnable runnable) {

        mTaskExecutor.execute(runnable);

    }

    public void execIOTask(Runnable runnable) {

        mIOExecutor.execute(runnable);

    }

    public void execSerialComputationalTask(String taskName, Runnable runnable) {

        mComputationalSerialTaskManager.execSerialComputationalTask(taskName, runnable);
    }

    public void execSerialIOTask(String taskName, Runnable runnable) {

        // Calls the method named execSerialComputationalTask, but this manager's proxy sends the
        // work to execIOTask, so it runs on the IO pool.
        mIOSerialTaskManager.execSerialComputationalTask(taskName, runnable);
    }

    public void execSerializationTask(Runnable runnable) {
        // Delegates straight to the computational pool, not to a serial manager.
        execComputationalTask(runnable);
    }

    public void execToMain(Runnable runnable) {
        this.execToMain(runnable, 0L);
    }

    public void execToMain(Runnable runnable, long delay) {
        // Rejects null before posting; the delay is in milliseconds, as Handler.postDelayed
        // expects.
        if (runnable == null) {
            throw new RuntimeException("runnable must not be null");
        }

        mHandler.postDelayed(runnable, delay);
    }

    public ExecutorService getIOExecutorService() {
        return mIOExecutor;
    }

    public PoolWatcher getPoolWatcher() {
        // Returns null when no factory exists; otherwise returns whatever the factory reports.
        return mThreadPoolFactory != null ? mThreadPoolFactory.getRealPoolWatcher() : null;
    }

    public ExecutorService getTaskExecutorService() {
        return mTaskExecutor;
    }

    @Deprecated
    public VBThreadManager(boolean isNeedMonitor, IVBThreadMonitor monitor, IVBRejectedExecutionHandler iRejectedExecutionHandler, boolean isUseSmartPool) {
        this.isUseSmartPool = isUseSmartPool;

        // The factory must exist before initTaskAndIOExecutors runs, because that method builds
        // both pools through it.
        initThreadPoolFactory(isNeedMonitor, monitor, iRejectedExecutionHandler);
        initTaskAndIOExecutors();
        initHandlerThread();
        initSerialTaskManager();
    }

    public VBThreadManager(boolean isNeedMonitor, IVBThreadMonitor monitor, VBThreadManagerInitTask.VBPoolConfig iRejectedExecutionHandler, boolean isUseSmartPool) {
        this.isUseSmartPool = isUseSmartPool;

        initThreadPoolFactory(isNeedMonitor, monitor, iRejectedExecutionHandler);
        initTaskAndIOExecutors();
        initHandlerThread();
        initSerialTaskManager();
    }


    /*================================= thread pool =================================*/


    public ExecutorService newCacheThreadPool(String poolName, VBThreadPriority priority) {
        // Each call builds a new pool through the factory; it does not reuse the shared task and
        // IO executors.
        return mThreadPoolFactory.newCacheThreadPool(poolName, priority);
    }

    public ExecutorService newFixedThreadPool(int nThreads, String poolName, VBThreadPriority priority) {
        return mThreadPoolFactory.newFixedThreadPool(nThreads, poolName, priority);
    }

    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String poolName, VBThreadPriority priority) {
        return mThreadPoolFactory.newScheduledThreadPool(corePoolSize, poolName, priority);
    }

    public ExecutorService newSingleThreadPool(String poolName, VBThreadPriority priority) {
        return mThreadPoolFactory.newSingleThreadPool(poolName, priority);
    }

}
