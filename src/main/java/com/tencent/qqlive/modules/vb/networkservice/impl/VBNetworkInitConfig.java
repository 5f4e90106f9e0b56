/*
 * Holds the pluggable implementations the network module runs on: transport, executors, config,
 * log, key-value store and tab config, plus the Application. A Builder collects them through
 * chained setters, and build copies them into a new instance. Public setters can still replace any
 * of them afterwards. No value is checked, so anything left unset stays null.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Application;

public class VBNetworkInitConfig {

    private IVBNetworkTransport mTransportImpl;
    private IVBNetworkExecutors mExecutorsImpl;
    private Application mApplication;
    private IVBNetworkConfig mConfigImpl;
    private IVBNetworkLog mLogImpl;
    private IVBNetworkKV mKVImpl;
    private IVBNetworkTabConfig mTabConfig;


    /**
     * Copies each builder field by reference. Builder changes made after build do not reach this
     * config. Instances come only from here through Builder.build, because the constructor is
     * private.
     */
    private VBNetworkInitConfig(Builder builder) {
        mTransportImpl = builder.mTransportImpl;
        mExecutorsImpl = builder.mExecutorsImpl;
        mApplication = builder.mApplication;
        mConfigImpl = builder.mConfigImpl;
        mLogImpl = builder.mLogImpl;
        mKVImpl = builder.mKVImpl;
        mTabConfig = builder.mTabConfig;
    }

    public Application getApplication() {
        return mApplication;
    }

    public IVBNetworkConfig getConfigImpl() {
        return mConfigImpl;
    }

    public IVBNetworkExecutors getExecutorsImpl() {
        return mExecutorsImpl;
    }

    public IVBNetworkKV getKVImpl() {
        return mKVImpl;
    }

    public IVBNetworkLog getLogImpl() {
        return mLogImpl;
    }

    public IVBNetworkTabConfig getTabConfig() {
        return mTabConfig;
    }

    public IVBNetworkTransport getTransportImpl() {
        return mTransportImpl;
    }

    public void setApplication(Application mApplication) {
        this.mApplication = mApplication;
    }

    public void setConfigImpl(IVBNetworkConfig mConfigImpl) {
        this.mConfigImpl = mConfigImpl;
    }

    public void setExecutorsImpl(IVBNetworkExecutors mExecutorsImpl) {
        this.mExecutorsImpl = mExecutorsImpl;
    }

    public void setKVImpl(IVBNetworkKV mKVImpl) {
        this.mKVImpl = mKVImpl;
    }

    public void setLogImpl(IVBNetworkLog mLogImpl) {
        this.mLogImpl = mLogImpl;
    }

    public void setTransportImpl(IVBNetworkTransport mTransportImpl) {
        this.mTransportImpl = mTransportImpl;
    }

    public void setmTabConfig(IVBNetworkTabConfig mTabConfig) {
        this.mTabConfig = mTabConfig;
    }

    /**
     * Each setter returns this so calls can chain. Calling a setter twice keeps the last value.
     */
    public static class Builder {
        private IVBNetworkTransport mTransportImpl;
        private IVBNetworkExecutors mExecutorsImpl;
        private Application mApplication;
        private IVBNetworkConfig mConfigImpl;
        private IVBNetworkLog mLogImpl;
        private IVBNetworkKV mKVImpl;
        private IVBNetworkTabConfig mTabConfig;

        /**
         * Each call makes a fresh config from the current fields, so one Builder can produce
         * several configs that share the same implementation objects.
         */
        public VBNetworkInitConfig build() {
            return new VBNetworkInitConfig(this);
        }

        public Builder setApplication(Application application) {
            this.mApplication = application;
            return this;
        }

        public Builder setConfigImpl(IVBNetworkConfig configImpl) {
            this.mConfigImpl = configImpl;
            return this;
        }

        public Builder setExecutorsImpl(IVBNetworkExecutors executorsImpl) {
            this.mExecutorsImpl = executorsImpl;
            return this;
        }

        public Builder setKVImpl(IVBNetworkKV KVImpl) {
            this.mKVImpl = KVImpl;
            return this;
        }

        public Builder setLogImpl(IVBNetworkLog logImpl) {
            this.mLogImpl = logImpl;
            return this;
        }

        public Builder setTabConfig(IVBNetworkTabConfig tabConfig) {
            this.mTabConfig = tabConfig;
            return this;
        }

        public Builder setTransportImpl(IVBNetworkTransport transportImpl) {
            this.mTransportImpl = transportImpl;
            return this;
        }

    }
}
