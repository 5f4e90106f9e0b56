/*
 * Collects the implementations and switches the PB module is started with. Builder writes each
 * value straight into the one VBPBInitConfig it creates up front, and build() hands back that same
 * object, so the builder and the built config share state. After build, the instance setters can
 * still swap the log, KV, network, config, device info, version info, personalize, login info and
 * executors implementations. Tab config, report, auto retry and the extra request head can only be
 * given through Builder. Every field left unset keeps its Java default, null or false.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.Map;

/**
 * PB服务初始化配置：各适配实现与开关，由Builder构建
 */
public class VBPBInitConfig {
    /**
     * Set only through Builder.isDebug; it stays false when that is never called.
     */
    private boolean mIsDebug;
    private boolean mUseStandardTrpc;
    private IVBPBLog mLogImpl;
    private IVBPBKV mKVImpl;
    private IVBPBNetwork mNetworkImpl;
    private IVBPBConfig mConfigImpl;
    private IVBPBTabConfig mTabConfigImpl;
    private IVBPBReport mReportImpl;
    private IVBPBDeviceInfo mDeviceInfoImpl;
    private IVBPBVersionInfo mVersionInfoImpl;
    private IVBPBPersonalize mPersonalizeImpl;
    private IVBPBLoginInfo mLoginInfoImpl;
    private IVBPBExecutors mExecutorsImpl;
    private IVBPBAutoRetry mAutoRetryImpl;
    /**
     * Held as given; VBPBParsers.addAll treats a null map as nothing to register.
     */
    private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> mParserMap;
    /**
     * Stored by reference, so later changes to the caller's map show up through
     * getExtraRequestHead.
     */
    private Map<String, String> mExtraRequestHead;

    public boolean isDebug() {
        return mIsDebug;
    }

    public boolean getUseStandardTrpc() {
        return mUseStandardTrpc;
    }

    public IVBPBLog getLogImpl() {
        return mLogImpl;
    }

    /**
     * Replaces the implementation on a config that may already be in use, since build() returns
     * the live object rather than a copy.
     */
    public void setLogImpl(IVBPBLog logImpl) {
        mLogImpl = logImpl;
    }

    public IVBPBKV getKVImpl() {
        return mKVImpl;
    }

    public void setKVImpl(IVBPBKV kvImpl) {
        mKVImpl = kvImpl;
    }

    public IVBPBNetwork getNetworkImpl() {
        return mNetworkImpl;
    }

    public void setNetworkImpl(IVBPBNetwork networkImpl) {
        mNetworkImpl = networkImpl;
    }

    public IVBPBConfig getConfigImpl() {
        return mConfigImpl;
    }

    public void setConfigImpl(IVBPBConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public IVBPBTabConfig getTabConfigImpl() {
        return mTabConfigImpl;
    }

    public IVBPBReport getReportImpl() {
        return mReportImpl;
    }

    public IVBPBDeviceInfo getDeviceInfoImpl() {
        return mDeviceInfoImpl;
    }

    public void setDeviceInfoImpl(IVBPBDeviceInfo deviceInfoImpl) {
        mDeviceInfoImpl = deviceInfoImpl;
    }

    public IVBPBVersionInfo getVersionInfoImpl() {
        return mVersionInfoImpl;
    }

    public void setVersionInfoImpl(IVBPBVersionInfo versionInfoImpl) {
        mVersionInfoImpl = versionInfoImpl;
    }

    public IVBPBPersonalize getPersonalizeImpl() {
        return mPersonalizeImpl;
    }

    public void setPersonalizeImpl(IVBPBPersonalize personalizeImpl) {
        mPersonalizeImpl = personalizeImpl;
    }

    public IVBPBLoginInfo getLoginInfoImpl() {
        return mLoginInfoImpl;
    }

    public void setLoginInfoImpl(IVBPBLoginInfo loginInfoImpl) {
        mLoginInfoImpl = loginInfoImpl;
    }

    public IVBPBExecutors getExecutorsImpl() {
        return mExecutorsImpl;
    }

    public void setExecutorsImpl(IVBPBExecutors executorsImpl) {
        mExecutorsImpl = executorsImpl;
    }

    public IVBPBAutoRetry getAutoRetryImpl() {
        return mAutoRetryImpl;
    }

    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParserMap() {
        return mParserMap;
    }

    public Map<String, String> getExtraRequestHead() {
        return mExtraRequestHead;
    }

    /**
     * Each setter assigns one field of mConfig and returns this, so calls can be chained in any
     * order. A later call for the same field overwrites the earlier value.
     */
    public static class Builder {
        /**
         * Created together with the builder, so every Builder owns exactly one config for its
         * whole life.
         */
        private final VBPBInitConfig mConfig = new VBPBInitConfig();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder isDebug(boolean isDebug) {
            mConfig.mIsDebug = isDebug;
            return this;
        }

        public Builder setLogImpl(IVBPBLog logImpl) {
            mConfig.mLogImpl = logImpl;
            return this;
        }

        public Builder setKVImpl(IVBPBKV kvImpl) {
            mConfig.mKVImpl = kvImpl;
            return this;
        }

        public Builder setNetworkImpl(IVBPBNetwork networkImpl) {
            mConfig.mNetworkImpl = networkImpl;
            return this;
        }

        /**
         * Fills mConfigImpl, the same field that the config's own setConfigImpl writes.
         */
        public Builder setConfig(IVBPBConfig configImpl) {
            mConfig.mConfigImpl = configImpl;
            return this;
        }

        public Builder setTabConfig(IVBPBTabConfig tabConfigImpl) {
            mConfig.mTabConfigImpl = tabConfigImpl;
            return this;
        }

        public Builder setReportImpl(IVBPBReport reportImpl) {
            mConfig.mReportImpl = reportImpl;
            return this;
        }

        public Builder setDeviceInfoImpl(IVBPBDeviceInfo deviceInfoImpl) {
            mConfig.mDeviceInfoImpl = deviceInfoImpl;
            return this;
        }

        public Builder setVersionInfoImpl(IVBPBVersionInfo versionInfoImpl) {
            mConfig.mVersionInfoImpl = versionInfoImpl;
            return this;
        }

        public Builder setPersonalizeImpl(IVBPBPersonalize personalizeImpl) {
            mConfig.mPersonalizeImpl = personalizeImpl;
            return this;
        }

        public Builder setLoginInfoImpl(IVBPBLoginInfo loginInfoImpl) {
            mConfig.mLoginInfoImpl = loginInfoImpl;
            return this;
        }

        public Builder setExecutorsImpl(IVBPBExecutors executorsImpl) {
            mConfig.mExecutorsImpl = executorsImpl;
            return this;
        }

        public Builder setAutoRetryImpl(IVBPBAutoRetry autoRetryImpl) {
            mConfig.mAutoRetryImpl = autoRetryImpl;
            return this;
        }

        /**
         * Keeps the map reference itself; no copy is taken.
         */
        public Builder setExtraRequestHead(Map<String, String> extraRequestHead) {
            mConfig.mExtraRequestHead = extraRequestHead;
            return this;
        }

        /**
         * Returns mConfig itself. Calling build() twice gives the same object, and builder calls
         * made after build() still change that returned config.
         */
        public VBPBInitConfig build() {
            return mConfig;
        }
    }
}
