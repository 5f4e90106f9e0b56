/*
 * Immutable holder of the optional platform implementations for logging, network, reporting, start
 * valve, storage factory and threads, which the SDK components read through its getters. Instances
 * come only from the nested Builder, whose setters chain and whose build copies the values set so
 * far. Any implementation left unset stays null, so each reader must check for null, as
 * TabDataStorage does for the log and storage factory.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.startvalve.ITabStartValve;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

/**
 * Tab依赖注入
 */
public final class TabDependInjector {

    /**
     * 日志实现
     */
    @Nullable
    private final ITabLog mLogImpl;

    /**
     * 网络实现
     */
    @Nullable
    private final ITabNetwork mNetworkImpl;

    /**
     * 上报实现
     */
    @Nullable
    private final ITabReport mReportImpl;

    /**
     * 启动阀门实现
     */
    @Nullable
    private final ITabStartValve mStartValveImpl;

    /**
     * 存储工厂实现
     */
    @Nullable
    private final ITabStorageFactory mStorageFactoryImpl;

    /**
     * 线程实现
     */
    @Nullable
    private final ITabThread mThreadImpl;

    /**
     * 获取日志实现
     */
    @Nullable
    public ITabLog getLogImpl() {
        // null when the Builder never set it; the same holds for every getter here.
        return mLogImpl;
    }

    /**
     * 获取网络实现
     */
    @Nullable
    public ITabNetwork getNetworkImpl() {
        return mNetworkImpl;
    }

    /**
     * 获取上报实现
     */
    @Nullable
    public ITabReport getReportImpl() {
        return mReportImpl;
    }

    /**
     * 获取启动阀门实现
     */
    @Nullable
    public ITabStartValve getStartValveImpl() {
        return mStartValveImpl;
    }

    /**
     * 获取存储工厂实现
     */
    @Nullable
    public ITabStorageFactory getStorageFactoryImpl() {
        return mStorageFactoryImpl;
    }

    /**
     * 获取线程实现
     */
    @Nullable
    public ITabThread getThreadImpl() {
        return mThreadImpl;
    }

    /**
     * Private, so Builder.build is the only way in; the references are copied here, so later
     * setter calls on the same Builder do not change an injector already built.
     */
    private TabDependInjector(@NonNull Builder builder) {
        mLogImpl = builder.mLogImpl;
        mStorageFactoryImpl = builder.mStorageFactoryImpl;
        mReportImpl = builder.mReportImpl;
        mThreadImpl = builder.mThreadImpl;
        mNetworkImpl = builder.mNetworkImpl;
        mStartValveImpl = builder.mStartValveImpl;
    }

    /**
     * TabDependInjector建造者
     */
    public final static class Builder {

        /**
         * 日志实现
         */
        private ITabLog mLogImpl;

        /**
         * 网络实现
         */
        private ITabNetwork mNetworkImpl;

        /**
         * 上报实现
         */
        private ITabReport mReportImpl;

        /**
         * 启动阀门实现
         */
        @Nullable
        private ITabStartValve mStartValveImpl;

        /**
         * 存储工厂实现
         */
        private ITabStorageFactory mStorageFactoryImpl;

        /**
         * 线程实现
         */
        private ITabThread mThreadImpl;

        /**
         * 构建TabDependInjector
         */
        @NonNull
        public TabDependInjector build() {
            // Each call makes a new injector from the current values, so one Builder can produce
            // several injectors with different settings.
            return new TabDependInjector(this);
        }

        /**
         * 设置日志实现
         */
        public Builder logImpl(ITabLog logImpl) {
            // Accepts null, which clears an earlier value; the last call before build wins.
            mLogImpl = logImpl;
            return this;
        }

        /**
         * 设置网络实现
         */
        public Builder networkImpl(ITabNetwork networkImpl) {
            mNetworkImpl = networkImpl;
            return this;
        }

        /**
         * 设置上报实现
         */
        public Builder reportImpl(ITabReport reportImpl) {
            mReportImpl = reportImpl;
            return this;
        }

        /**
         * 设置启动阀门实现
         *
         * @param startValveImpl 启动阀门实现
         */
        public Builder startValveImpl(ITabStartValve startValveImpl) {
            // Same pattern as the other setters: it stores the value and returns the same Builder
            // for chaining.
            mStartValveImpl = startValveImpl;
            return this;
        }

        /**
         * 设置存储工厂实现
         */
        public Builder storageFactoryImpl(ITabStorageFactory storageFactoryImpl) {
            mStorageFactoryImpl = storageFactoryImpl;
            return this;
        }

        /**
         * 设置线程实现
         */
        public Builder threadImpl(ITabThread threadImpl) {
            mThreadImpl = threadImpl;
            return this;
        }
    }
}
