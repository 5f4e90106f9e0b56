/*
 * Holds the pluggable implementations (logging, key-value storage, network, executors, device and
 * version info, personalization, reporting, tab, config and command id handling) and a debug flag.
 * VBJCEInitTask.init reads each of them once to wire up the static facades. Values are gathered on
 * the nested Builder, and build() copies them field by field into a new instance. The instance's
 * setters can still replace any value before it reaches init. Nothing here validates; the null
 * checks for required parts happen in VBJCEInitTask.init.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class VBJCEInitConfig {

    /**
     * Converters that init hands to VBJCECmdConverter; no default list is created, so this stays
     * null unless set.
     */
    private List<IVBJCECmdConverter> mCmdConverterList;
    private IVBJCEVersionInfo mVersionInfoImpl;
    private IVBJCEPersonalize mPersonalizeImpl;
    private IVBJCEDeviceInfo mDeviceInfoImpl;
    private IVBJCEExecutors mExecutosImpl;
    /**
     * Extra command enum classes, used only when mCmdImpl is null; init then appends them after
     * QQVideoJCECmd.
     */
    private List<Class> mCmdClassList;
    private IVBJCENetwork mNetworkImpl;
    private IVBJCEReport mReportImpl;
    private IVBJCETab mTabImpl;
    private IVBJCEConfig mConfigImpl;
    private boolean mIsDebug;
    private IVBJCELog mLogImpl;
    private IVBJCEKV mKVImpl;
    /**
     * When non-null, init installs this through VBJCECmdAssist and ignores mCmdClassList entirely.
     */
    private IVBJCECmd mCmdImpl;

    /**
     * Private, so instances come only from Builder.build(). References are assigned, so a list
     * given to the Builder is the same list object seen through the getters.
     */
    private VBJCEInitConfig(Builder builder) {
        mCmdConverterList = builder.mCmdConverterList;
        mVersionInfoImpl = builder.mVersionInfoImpl;
        mPersonalizeImpl = builder.mPersonalizeImpl;
        mDeviceInfoImpl = builder.mDeviceInfoImpl;
        mExecutosImpl = builder.mExecutosImpl;
        mCmdClassList = builder.mCmdClassList;
        mNetworkImpl = builder.mNetworkImpl;
        mReportImpl = builder.mReportImpl;
        mTabImpl = builder.mTabImpl;
        mConfigImpl = builder.mConfigImpl;
        mIsDebug = builder.mIsDebug;
        mLogImpl = builder.mLogImpl;
        mKVImpl = builder.mKVImpl;
        mCmdImpl = builder.mCmdImpl;
    }

    @Nullable
    public List<Class> getCmdClassList() {
        return mCmdClassList;
    }

    @NonNull
    public List<IVBJCECmdConverter> getCmdConverterList() {
        return mCmdConverterList;
    }

    @Nullable
    public IVBJCECmd getCmdIdImpl() {
        return mCmdImpl;
    }

    @Nullable
    public IVBJCEConfig getConfigImpl() {
        return mConfigImpl;
    }

    @Nullable
    public IVBJCEDeviceInfo getDeviceInfoImpl() {
        return mDeviceInfoImpl;
    }

    /**
     * The NonNull annotations on this, getKVImpl and getLogImpl are not enforced here; if the
     * Builder never set them the value is null, and init rejects that with
     * IllegalArgumentException.
     */
    @NonNull
    public IVBJCEExecutors getExecutosImpl() {
        return mExecutosImpl;
    }

    @NonNull
    public IVBJCEKV getKVImpl() {
        return mKVImpl;
    }

    @NonNull
    public IVBJCELog getLogImpl() {
        return mLogImpl;
    }

    /**
     * Nullable here, but init throws if the network impl is null.
     */
    @Nullable
    public IVBJCENetwork getNetworkImpl() {
        return mNetworkImpl;
    }

    @Nullable
    public IVBJCEPersonalize getPersonalizeImpl() {
        return mPersonalizeImpl;
    }

    @Nullable
    public IVBJCEReport getReportImpl() {
        return mReportImpl;
    }

    @Nullable
    public IVBJCETab getTabImpl() {
        return mTabImpl;
    }

    @Nullable
    public IVBJCEVersionInfo getVersionInfoImpl() {
        return mVersionInfoImpl;
    }

    /**
     * init copies this once into VBJCEInitTask.sIsDebug, so setIsDebug after init does not change
     * that static.
     */
    public boolean isDebug() {
        return mIsDebug;
    }

    /**
     * The instance setters only change this object; init reads each value once, so they must run
     * before the config is passed to VBJCEInitTask.init.
     */
    public void setCmdClassList(@NonNull List<Class> cmdClassList) {
        mCmdClassList = cmdClassList;
    }

    public void setCmdConverterList(@NonNull List<IVBJCECmdConverter> cmdConverterList) {
        mCmdConverterList = cmdConverterList;
    }

    public void setCmdIdImpl(@NonNull IVBJCECmd cmdIdImpl) {
        mCmdImpl = cmdIdImpl;
    }

    public void setConfigImpl(@NonNull IVBJCEConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public void setDeviceInfoImpl(@NonNull IVBJCEDeviceInfo deviceInfoImpl) {
        mDeviceInfoImpl = deviceInfoImpl;
    }

    public void setExecutorsImpl(@NonNull IVBJCEExecutors executorsImpl) {
        mExecutosImpl = executorsImpl;
    }

    public void setIsDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    public void setKVImpl(@NonNull IVBJCEKV kvImpl) {
        mKVImpl = kvImpl;
    }

    public void setLogImpl(@NonNull IVBJCELog logImpl) {
        mLogImpl = logImpl;
    }

    public void setNetworkImpl(@NonNull IVBJCENetwork networkImpl) {
        mNetworkImpl = networkImpl;
    }

    public void setPersonalizeImpl(@NonNull IVBJCEPersonalize personalizeImpl) {
        mPersonalizeImpl = personalizeImpl;
    }

    public void setReportImpl(@NonNull IVBJCEReport reportImpl) {
        mReportImpl = reportImpl;
    }

    public void setTabImpl(@NonNull IVBJCETab tabImpl) {
        mTabImpl = tabImpl;
    }

    public void setVersionInfoImpl(@NonNull IVBJCEVersionInfo versionInfoImpl) {
        mVersionInfoImpl = versionInfoImpl;
    }

    /**
     * Fluent builder: each setter returns this so calls chain, and fields never set keep the Java
     * defaults of null and false.
     */
    public static class Builder {

        private List<IVBJCECmdConverter> mCmdConverterList;
        private IVBJCEVersionInfo mVersionInfoImpl;
        private IVBJCEPersonalize mPersonalizeImpl;
        private IVBJCEDeviceInfo mDeviceInfoImpl;
        private IVBJCEExecutors mExecutosImpl;
        private List<Class> mCmdClassList;
        private IVBJCENetwork mNetworkImpl;
        private IVBJCEReport mReportImpl;
        private IVBJCETab mTabImpl;
        private boolean mIsDebug;
        private IVBJCELog mLogImpl;
        private IVBJCEKV mKVImpl;
        private IVBJCECmd mCmdImpl;

        /**
         * Left null, init falls back to a VBJCEDefaultConfig.
         */
        private IVBJCEConfig mConfigImpl;

        @NonNull
        public VBJCEInitConfig build() {
            // Each call makes a new instance from the current field values, so calling a setter
            // afterwards does not affect configs already built.
            return new VBJCEInitConfig(this);
        }

        public Builder isDebug(boolean isDebug) {
            mIsDebug = isDebug;
            return this;
        }

        public Builder setCmdClassList(@NonNull List<Class> cmdClassList) {
            mCmdClassList = cmdClassList;
            return this;
        }

        public Builder setCmdConverterList(@NonNull List<IVBJCECmdConverter> cmdConverterList) {
            mCmdConverterList = cmdConverterList;
            return this;
        }

        public Builder setCmdIdImpl(@NonNull IVBJCECmd cmdIdImpl) {
            mCmdImpl = cmdIdImpl;
            return this;
        }

        /**
         * Named setConfig rather than setConfigImpl, but it feeds getConfigImpl on the built
         * instance.
         */
        public Builder setConfig(@Nullable IVBJCEConfig config) {
            mConfigImpl = config;
            return this;
        }

        public Builder setDeviceInfoImpl(@Nullable IVBJCEDeviceInfo deviceInfoImpl) {
            mDeviceInfoImpl = deviceInfoImpl;
            return this;
        }

        public Builder setExecutosImpl(@NonNull IVBJCEExecutors executosImpl) {
            mExecutosImpl = executosImpl;
            return this;
        }

        public Builder setKVImpl(@NonNull IVBJCEKV kvImpl) {
            mKVImpl = kvImpl;
            return this;
        }

        /**
         * No nullness annotation, yet init requires a non-null log impl.
         */
        public Builder setLogImpl(IVBJCELog logImpl) {
            mLogImpl = logImpl;
            return this;
        }

        /**
         * Required: init throws if this is null, and it also registers the network-state listener
         * through this impl.
         */
        public Builder setNetworkImpl(@NonNull IVBJCENetwork networkImpl) {
            mNetworkImpl = networkImpl;
            return this;
        }

        public Builder setPersonalizeImpl(@Nullable IVBJCEPersonalize personalizeImpl) {
            mPersonalizeImpl = personalizeImpl;
            return this;
        }

        public Builder setReportImpl(@Nullable IVBJCEReport reportImpl) {
            mReportImpl = reportImpl;
            return this;
        }

        public Builder setTabImpl(@Nullable IVBJCETab tabImpl) {
            mTabImpl = tabImpl;
            return this;
        }

        public Builder setVersionInfoImpl(@Nullable IVBJCEVersionInfo versionInfoImpl) {
            mVersionInfoImpl = versionInfoImpl;
            return this;
        }
    }
}
