/*
 * Bundles the app Context and the pluggable implementations the transport module uses (config,
 * executors, logging, key-value store, reporting, library loading and tab) into one object.
 * Instances are created only through the nested Builder, whose values the private constructor
 * copies, and most fields can also be replaced later through setters on the built object.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

/**
 * 初始化配置类
 */
public class VBTransportInitConfig {
    private Context mContext;
    // 配置项实现接口
    private IVBTransportConfig mConfigImpl;
    // 用于网络库内部线程调度
    private IVBTransportExecutors mExecutorsImpl;
    // 日志实现接口
    private IVBTransportLog mLogImpl;
    // kv数据库实现接口
    private IVBTransportKV mKVImpl;
    // 插入上报数据接口
    private IVBTransportReporter mReporterImpl;
    // 加载网络库实现接口
    private IVBTransportLibLoader mLibLoader;
    private IVBTransportTab mTabImpl;

    public IVBTransportConfig getConfigImpl() {
        return mConfigImpl;
    }

    public Context getContext() {
        return mContext;
    }

    public IVBTransportExecutors getExecutosImpl() {
        return mExecutorsImpl;
    }

    public IVBTransportKV getKVImpl() {
        return mKVImpl;
    }

    public IVBTransportLibLoader getLibLoader() {
        return mLibLoader;
    }

    public IVBTransportLog getLogImpl() {
        return mLogImpl;
    }

    /**
     * mReporterImpl has no setter on this class, so only the Builder can supply it.
     */
    public IVBTransportReporter getReporterImpl() {
        return mReporterImpl;
    }

    public IVBTransportTab getTabImpl() {
        return mTabImpl;
    }

    /**
     * These setters let a built config be changed afterwards; each replaces the field with the
     * value given, null included.
     */
    public void setConfigImpl(
            IVBTransportConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setExecutorsImpl(
            IVBTransportExecutors executorsImpl) {
        mExecutorsImpl = executorsImpl;
    }

    public void setKVImpl(IVBTransportKV KVImpl) {
        mKVImpl = KVImpl;
    }

    public void setLibLoader(
            IVBTransportLibLoader libLoader) {
        mLibLoader = libLoader;
    }

    public void setLogImpl(IVBTransportLog logImpl) {
        mLogImpl = logImpl;
    }

    public void setTabImpl(IVBTransportTab tabImpl) {
        mTabImpl = tabImpl;
    }

    /**
     * Private, so Builder.build is the only way to create an instance; each builder field is
     * copied once, so later changes to the builder do not reach this object.
     */
    private VBTransportInitConfig(Builder builder) {
        mExecutorsImpl = builder.mExecutosImpl;
        mConfigImpl = builder.mConfigImpl;
        mLibLoader = builder.mLibLoader;
        mLogImpl = builder.mLogImpl;
        mKVImpl = builder.mKVImpl;
        mReporterImpl = builder.mReporterImpl;
        mContext = builder.mContext;
        mTabImpl = builder.mTabImpl;
    }

    /**
     * Every field starts null and stays null unless its setter is called; build performs no
     * checks, so a missing part shows up only where it is used.
     */
    public static class Builder {
        // 用于网络库内部线程调度
        private IVBTransportExecutors mExecutosImpl;
        // 配置项实现接口
        private IVBTransportConfig mConfigImpl;
        // 日志实现接口
        private IVBTransportLog mLogImpl;
        // 加载网络库实现接口
        private IVBTransportLibLoader mLibLoader;
        // kv数据库实现接口
        private IVBTransportKV mKVImpl;
        // 插入上报数据接口
        private IVBTransportReporter mReporterImpl;
        private Context mContext;
        private IVBTransportTab mTabImpl;

        /**
         * Can be called repeatedly; each call yields a separate config holding the builder's
         * current values.
         */
        public VBTransportInitConfig build() {
            return new VBTransportInitConfig(this);
        }

        public Builder setConfigImpl(
                IVBTransportConfig configImpl) {
            mConfigImpl = configImpl;
            // Each setter returns this so calls can be chained, e.g. new
            // Builder().setContext(c).setLogImpl(l).build().
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setExecutosImpl(
                IVBTransportExecutors executosImpl) {
            mExecutosImpl = executosImpl;
            return this;
        }

        public Builder setKVImpl(IVBTransportKV KVImpl) {
            mKVImpl = KVImpl;
            return this;
        }

        public Builder setLibLoader(
                IVBTransportLibLoader libLoader) {
            mLibLoader = libLoader;
            return this;
        }

        public Builder setLogImpl(IVBTransportLog logImpl) {
            mLogImpl = logImpl;
            return this;
        }

        public Builder setReporterImpl(
                IVBTransportReporter reporterImpl) {
            mReporterImpl = reporterImpl;
            return this;
        }

        public Builder setTabImpl(IVBTransportTab tabImpl) {
            mTabImpl = tabImpl;
            return this;
        }
    }
}
