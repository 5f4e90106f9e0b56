/*
 * Holds the process-wide settings the thread manager is built from, plus a hook that installs the
 * internal logger. A holder class keeps one VBThreadManagerConfig, and getConfig hands it out.
 * Callers chain its setters to choose the smart pool or a plain pool, attach a VBPoolConfig with
 * ThreadPoolExecutor-style sizes, and register a monitor or scheduler. VBThreadManagerFactory
 * reads these settings on its first create. The monitor and scheduler setters ignore null, so once
 * set, those values cannot be cleared through them.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler.AbortPolicy;
import com.tencent.qqlive.modules.vb.threadservice.service.IScheduler;

import java.util.concurrent.TimeUnit;

public class VBThreadManagerInitTask {

    /**
     * Returns the same instance every time; the JVM initialises the holder class on first access,
     * so creation is lazy and thread-safe.
     */
    public static VBThreadManagerConfig getConfig() {
        return VBThreadManagerConfigHolder.INSTANCES_BUILDER;
    }

    /**
     * 设置内部日志
     */
    public static void setLogger(IVBLogger logger) {
        // A null logger is ignored, and VBLogger keeps whatever logger it already has.
        if (logger != null) {
            VBLogger.setLogger(logger);
        }
    }

    public static class VBThreadManagerConfigHolder {
        /**
         * The single shared config that getConfig returns and the factory reads.
         */
        public static final VBThreadManagerConfig INSTANCES_BUILDER = new VBThreadManagerConfig();

        private VBThreadManagerConfigHolder() {}
    }

    /**
     * 线程池配置
     * VB线程池参数与Java线程池参数保持一致
     */
    public static class VBPoolConfig {

        private int corePoolSize;

        private int maximumPoolSize;

        private long keepAliveTime;

        private IVBRejectedExecutionHandler ivbRejectedExecutionHandler;

        private TimeUnit unit;

        /**
         * Read only in smart-pool mode. No constructor sets it, so it stays 0, and zero or less
         * makes the factory use VBSmartThreadPool's no-argument constructor.
         */
        private int smartPoolMaxSize;

        /**
         * The defaults describe an unbounded pool: no core threads, an Integer.MAX_VALUE maximum,
         * idle threads kept for 10 seconds, and AbortPolicy on rejection.
         */
        public VBPoolConfig() {
            this(0, Integer.MAX_VALUE, 10
                    , TimeUnit.SECONDS, new AbortPolicy());
        }

        public VBPoolConfig(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit) {
            this(corePoolSize, maximumPoolSize, keepAliveTime, unit, new AbortPolicy());
        }

        public VBPoolConfig(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, IVBRejectedExecutionHandler ivbRejectedExecutionHandler) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.unit = unit;
            // A null handler is not replaced by a default, so the field stays null.
            if (ivbRejectedExecutionHandler != null) {
                this.ivbRejectedExecutionHandler = ivbRejectedExecutionHandler;
            }
        }

        public int getCorePoolSize() {
            return corePoolSize;
        }

        public long getKeepAliveTime() {
            return keepAliveTime;
        }

        public int getMaximumPoolSize() {
            return maximumPoolSize;
        }

        public IVBRejectedExecutionHandler getRejectedExecutionHandler() {
            return ivbRejectedExecutionHandler;
        }

        public int getSmartPoolMaxSize() {
            return smartPoolMaxSize;
        }

        public TimeUnit getUnit() {
            return unit;
        }

        public void setSmartPoolMaxSize(int smartPoolMaxSize) {
            this.smartPoolMaxSize = smartPoolMaxSize;
        }
    }

    public static class VBThreadManagerConfig {

        /**
         * Chooses VBSmartThreadPool instead of VBThreadPool as the shared backing pool in
         * VBThreadPoolFactory.
         */
        private boolean useSmartPool;

        /**
         * When false, the monitor wrapper forwards no events and schedules no timer.
         */
        private boolean mIsOpenMonitor;

        /**
         * May be left null; VBThreadManagerFactory then substitutes a default VBPoolConfig.
         */
        private VBPoolConfig mPoolConfig;

        private IScheduler scheduler;

        /**
         * 为空时使用默认实现: VBThreadMonitor
         */
        private IVBThreadMonitor mThreadMonitor;

        public VBPoolConfig getPoolConfig() {
            return mPoolConfig;
        }

        public IScheduler getScheduler() {
            return scheduler;
        }

        public IVBThreadMonitor getThreadMonitor() {
            return mThreadMonitor;
        }

        public boolean isOpenMonitor() {
            return mIsOpenMonitor;
        }

        public boolean isUseSmartPool() {
            return useSmartPool;
        }

        /**
         * Each setter returns this so calls can be chained, for example
         * getConfig().setOpenMonitor(true).setUseSmartPool(true).
         */
        public VBThreadManagerConfig setOpenMonitor(boolean openMonitor) {
            mIsOpenMonitor = openMonitor;
            return this;
        }

        /**
         * Unlike the scheduler and monitor setters, this one accepts null, which makes the factory
         * fall back to the default pool settings.
         */
        public VBThreadManagerConfig setPoolConfig(VBPoolConfig poolConfig) {
            mPoolConfig = poolConfig;
            return this;
        }

        public VBThreadManagerConfig setScheduler(IScheduler scheduler) {
            if (scheduler != null) {
                this.scheduler = scheduler;
            }
            return this;
        }

        /**
         * 注册线程监控
         */
        public VBThreadManagerConfig setThreadMonitor(IVBThreadMonitor threadMonitor) {
            // Null is ignored, so a monitor that has been registered cannot be cleared through
            // this setter.
            if (threadMonitor != null) {
                mThreadMonitor = threadMonitor;
            }
            return this;
        }

        public VBThreadManagerConfig setUseSmartPool(boolean useSmartPool) {
            this.useSmartPool = useSmartPool;
            return this;
        }

        /**
         * Does nothing; the settings take effect when VBThreadManagerFactory.create first reads
         * them.
         */
        public void apply() {
        }

    }
}
