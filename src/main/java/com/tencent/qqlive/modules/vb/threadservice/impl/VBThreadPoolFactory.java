/*
 * Builds executors that all share one backing pool, chosen at construction: VBSmartThreadPool when
 * the smart pool is requested, otherwise a VBThreadPool sized from the pool config. Cached, fixed
 * and single pools are VBProxyThreadPool objects over that backing pool, the monitor wrapper and
 * the rejection handler; they differ in name, priority and the count passed first
 * (Integer.MAX_VALUE, numThreads or 1). Scheduled pools instead get their own executor, created
 * through ThreadHooker, whose threads set the requested priority before running.
 * getRealPoolWatcher exposes the backing pool's statistics.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池工厂类
 */
class VBThreadPoolFactory {

    private final ExecutorService mRealThreadPool;
    /**
     * Not final, but assigned only in the constructors.
     */
    private VBThreadMonitorWrapper mThreadMonitorWrapper;
    private IVBRejectedExecutionHandler mRejectedExecutionHandler;

    /**
     * Uses VBThreadPool's default sizing (0 core threads, an Integer.MAX_VALUE maximum, a 10 s
     * keep-alive) instead of a pool config.
     */
    @Deprecated
    public VBThreadPoolFactory(VBThreadMonitorWrapper mThreadMonitorWrapper, IVBRejectedExecutionHandler rejectedExecutionHandler, boolean useSmartPool) {
        if (useSmartPool) {
            mRealThreadPool = new VBSmartThreadPool();
        } else {
            mRealThreadPool = new VBThreadPool(rejectedExecutionHandler);
        }
        this.mThreadMonitorWrapper = mThreadMonitorWrapper;
        mRejectedExecutionHandler = rejectedExecutionHandler;
    }

    /**
     * poolConfig must not be null, since its getters are called in both branches.
     */
    public VBThreadPoolFactory(VBThreadMonitorWrapper mThreadMonitorWrapper, VBThreadManagerInitTask.VBPoolConfig poolConfig, boolean useSmartPool) {
        if (useSmartPool) {
            // A smart-pool size of zero or less is the default, because VBPoolConfig's
            // constructors do not set it; in that case VBSmartThreadPool's no-argument constructor
            // is used.
            if (poolConfig.getSmartPoolMaxSize() <= 0) {
                mRealThreadPool = new VBSmartThreadPool();
            } else {
                mRealThreadPool = new VBSmartThreadPool(poolConfig.getSmartPoolMaxSize());
            }
        } else {
            mRealThreadPool = new VBThreadPool(poolConfig.getCorePoolSize(), poolConfig.getMaximumPoolSize(), poolConfig.getKeepAliveTime(), poolConfig.getUnit(), poolConfig.getRejectedExecutionHandler());
        }
        this.mThreadMonitorWrapper = mThreadMonitorWrapper;
        // In smart-pool mode, the handler is still taken from the config and passed to every proxy
        // pool.
        mRejectedExecutionHandler = poolConfig.getRejectedExecutionHandler();
    }

    public PoolWatcher getRealPoolWatcher() {
        // Returns null when the backing pool does not implement PoolWatcher.
        if (mRealThreadPool != null && mRealThreadPool instanceof PoolWatcher) {
            return (PoolWatcher) mRealThreadPool;
        }
        return null;
    }

    public ExecutorService newCacheThreadPool(String poolName, VBThreadPriority priority) {
        return new VBProxyThreadPool(Integer.MAX_VALUE, poolName, priority, mRealThreadPool, mThreadMonitorWrapper, mRejectedExecutionHandler);
    }

    public ExecutorService newFixedThreadPool(int numThreads, String poolName, VBThreadPriority priority) {
        return new VBProxyThreadPool(numThreads, poolName, priority, mRealThreadPool, mThreadMonitorWrapper, mRejectedExecutionHandler);
    }

    /**
     * Creates the scheduled pool through ThreadHooker.newScheduledThreadPool, with the same
     * arguments as Executors.newScheduledThreadPool.
     */
    @HookCaller("newScheduledThreadPool")
    @HookClass("java.util.concurrent.Executors")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+","com.tencent.tinker+","com.tencent.mobileqq.qfix+","com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"})
    public static ScheduledExecutorService INVOKESTATIC_com_tencent_qqlive_modules_vb_threadservice_impl_VBThreadPoolFactory_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
        return ThreadHooker.newScheduledThreadPool(corePoolSize, threadFactory);
    }

    /**
     * Unlike the other pools, this creates a separate scheduled executor that does not use the
     * shared backing pool, the monitor or the rejection handler.
     */
    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, final String poolName, final VBThreadPriority priority) {
        return INVOKESTATIC_com_tencent_qqlive_modules_vb_threadservice_impl_VBThreadPoolFactory_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newScheduledThreadPool(corePoolSize, new ThreadFactory() {
                // Starts at 1, so threads are named poolName-1, poolName-2 and so on.
                private final AtomicInteger mCounter = new AtomicInteger(1);

                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The priority is set from inside the new thread, because
                            // Process.setThreadPriority applies to the calling thread.
                            Process.setThreadPriority(priority.getThreadPriority());
                            r.run();
                        }
                    }, poolName + "-" + mCounter.getAndIncrement());
                }
            });
    }

    /**
     * Works like newFixedThreadPool with one thread.
     */
    public ExecutorService newSingleThreadPool(String poolName, VBThreadPriority priority) {
        return new VBProxyThreadPool(1, poolName, priority, mRealThreadPool, mThreadMonitorWrapper, mRejectedExecutionHandler);
    }

}
