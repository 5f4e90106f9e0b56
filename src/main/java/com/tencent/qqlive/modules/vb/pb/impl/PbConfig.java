/*
 * Carries the settings PbServiceInitializer.initialize consumes, filled from a Builder and partly
 * adjustable afterwards through its own setters. The constructor copies each Builder field once,
 * so later Builder changes do not reach a config that is already built. The network service,
 * logger and providers have no Builder setter and must be attached to the built config with
 * setNetworkService, setLogger and the provider setters before initialize runs. initialize rejects
 * a null logger or network service.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.Map;

public class PbConfig {
    /**
     * Maps request classes to response adapters; initialize registers the map only when it is
     * non-null.
     */
    private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters;

    /**
     * 用于Pb网络的NX库
     */
    private PbRequestHandler networkServiceHolder;

    /**
     * Report listener that initialize hands to PbStatFiller.
     */
    private PbReportListener requestConfigHolder;


    /**
     * 默认超时时间
     */
    private int timeoutMs;

    private PbLogger loggerHolder;

    private PbLocationProvider locationProvider;

    private DeviceInfoProvider deviceProvider;

    private PbPersonalizeInfo personalizeProvider;

    private PbEnvInfo versionProvider;

    private int retryCount;

    private int maxConcurrency;

    /**
     * Handed to RequestHeaderFactory.setPlatform by initialize.
     */
    private int platform;

    /**
     * Copied into the VersionInfo build number of each request head.
     */
    private int buildNumber;

    private boolean compressEnabled;

    private boolean cacheEnabled;

    private boolean testMode;

    /**
     * Starts as true through the Builder; initialize copies it into PbServiceInitializer.enabled.
     */
    private boolean flowControlEnabled;

    private String appKey;

    /**
     * Both app ids are compared with the logged-in channel app id to choose which login token type
     * goes into request heads.
     */
    private String wxAppId;

    private String qqAppId;


    private Map<String, String> extraHeaders;

    /**
     * Fields are assigned by reference, so any map given to the Builder is the same object the
     * config holds.
     */
    PbConfig(PbConfig.Builder builder) {
        this.retryCount = builder.retryCount;
        this.maxConcurrency = builder.maxConcurrency;
        this.testMode = builder.testMode;
        this.compressEnabled = builder.compressEnabled;
        this.cacheEnabled = builder.cacheEnabled;
        this.networkServiceHolder = builder.networkService;
        this.requestConfigHolder = builder.requestConfig;
        this.timeoutMs = builder.timeoutMs;
        this.adapters = builder.adapters;
        this.platform = builder.platform;
        this.flowControlEnabled = builder.flowControlEnabled;
        this.loggerHolder = builder.logger;
        this.appKey = builder.appKey;
        this.extraHeaders = builder.extraHeaders;
        this.versionProvider = builder.versionProvider;
        this.personalizeProvider = builder.personalizeProvider;
        this.deviceProvider = builder.deviceProvider;
        this.locationProvider = builder.locationProvider;
        this.buildNumber = builder.buildNumber;
        this.wxAppId = builder.wxAppId;
        this.qqAppId = builder.qqAppId;
    }

    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getAdapters() {
        return adapters;
    }

    public PbRequestHandler getNetworkService() {
        return networkServiceHolder;
    }

    /**
     * The Builder cannot set the network handler, so it is attached here after build; initialize
     * throws if it is still null.
     */
    public void setNetworkService(PbRequestHandler pbRequestHandler) {
        this.networkServiceHolder = pbRequestHandler;
    }

    public PbReportListener getRequestConfig() {
        return requestConfigHolder;
    }


    public PbLogger getLogger() {
        return loggerHolder;
    }

    /**
     * Must receive a non-null logger before initialize, which rejects a null one.
     */
    public void setLogger(PbLogger logger) {
        this.loggerHolder = logger;
    }

    public boolean isFlowControlEnabled() {
        return flowControlEnabled;
    }

    /**
     * Zero means unset; initialize then uses 2500.
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMaxConcurrency() {
        return maxConcurrency;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getAppKey() {
        return appKey;
    }

    public PbLocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * Leaving this null makes request heads carry the empty LocationInfo2 that LocationHolder
     * substitutes.
     */
    public void setLocationProvider(PbLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    public DeviceInfoProvider getDeviceProvider() {
        return deviceProvider;
    }

    /**
     * Returns this, so provider setters can be chained on a built config.
     */
    public PbConfig setDeviceProvider(DeviceInfoProvider deviceProvider) {
        this.deviceProvider = deviceProvider;

        return this;
    }

    public PbPersonalizeInfo getPersonalizeProvider() {
        return personalizeProvider;
    }

    /**
     * Supplies the user status, bucket, portrait and flag sections of request heads through
     * PersonalizeInfoHolder.
     */
    public PbConfig setPersonalizeProvider(PbPersonalizeInfo pbPersonalizeInfo) {
        this.personalizeProvider = pbPersonalizeInfo;
        return this;
    }

    public PbEnvInfo getVersionProvider() {
        return versionProvider;
    }

    /**
     * Supplies the VersionInfo fields of request heads through PbInfoProvider.
     */
    public PbConfig setVersionProvider(PbEnvInfo pbEnvInfo) {
        this.versionProvider = pbEnvInfo;
        return this;
    }

    public int getPlatformCode() {
        return platform;
    }

    public int getBuildNumberCode() {
        return buildNumber;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }
    /**
     * Builder 模式
     */
    public static class Builder {
        private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters;
        private PbRequestHandler networkService;
        private PbReportListener requestConfig;
        private int timeoutMs;
        private int retryCount;
        private int maxConcurrency;
        private boolean compressEnabled;
        private boolean cacheEnabled;
        private boolean testMode;
        /**
         * The only Builder field with a non-default starting value; all others begin as 0, false
         * or null.
         */
        private boolean flowControlEnabled = true;
        private int platform;
        private int buildNumber;
        private PbLogger logger;
        private String appKey;

        private String wxAppId;

        private String qqAppId;
        private PbLocationProvider locationProvider;

        private Map<String, String> extraHeaders;

        private PbEnvInfo versionProvider;

        private DeviceInfoProvider deviceProvider;

        private PbPersonalizeInfo personalizeProvider;

        /**
         * Same as new Builder(); the usual starting point for a config.
         */
        public static PbConfig.Builder create() {
            return new PbConfig.Builder();
        }

        public PbConfig.Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public PbConfig.Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        /**
         * Passing false turns PbServiceInitializer.enabled off when initialize runs.
         */
        public PbConfig.Builder setFlowControlEnabled(boolean flowControlEnabled) {
            this.flowControlEnabled = flowControlEnabled;
            return this;
        }

        /**
         * Listener that initialize passes to PbStatFiller.setListener.
         */
        public PbConfig.Builder setRequestConfig(PbReportListener requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        public PbConfig.Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Each call returns a new PbConfig holding the Builder's current values.
         */
        public PbConfig build() {
            return new PbConfig(this);
        }

        /**
         * Leaving this at 0 lets initialize fall back to 2500.
         */
        public PbConfig.Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }


        public PbConfig.Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /**
         * initialize passes this key together with the test-mode flag to NetworkFacade.setSwitch.
         */
        public PbConfig.Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public PbConfig.Builder setCompressEnabled(boolean compressEnabled) {
            this.compressEnabled = compressEnabled;
            return this;
        }

        public PbConfig.Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

    }
}
