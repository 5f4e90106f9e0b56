/*
 * Singleton that hands out one config object per settings group. Each group object is created
 * lazily on first request and wraps the shared CacheProxy from KV. The private constructor stores
 * that proxy, so it is set as soon as getInstance() first builds the singleton. Because groups can
 * only be reached through the instance getters, each group receives the assigned proxy. The
 * getters check and assign their fields without locking.
 */
package com.tencent.submarine.configurator;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.kvimpl.CacheProxy;
import com.tencent.submarine.basic.kvimpl.KV;
import com.tencent.submarine.configurator.group.ApplicationConfig;
import com.tencent.submarine.configurator.group.BaseGroupConfig;
import com.tencent.submarine.configurator.group.DefaultConfig;
import com.tencent.submarine.configurator.group.DeviceConfig;
import com.tencent.submarine.configurator.group.LoginConfig;
import com.tencent.submarine.configurator.group.OfflineDownloadConfig;
import com.tencent.submarine.configurator.group.RecommendTagsConfig;
import com.tencent.submarine.configurator.group.SettingsConfig;
import com.tencent.submarine.configurator.group.WatchRecordConfig;

/**
 * 配置类，因为配置有分组，所以细化到group
 */
public class ConfigHelper {

    private static final String TAG = "ConfigHelper";

    /**
     * Built on the first getInstance() call, which is also when mConfigProxy gets assigned.
     */
    private static Singleton<ConfigHelper> INSTANCE = new Singleton<ConfigHelper>() {
        @Override
        public ConfigHelper create(Object... vars) {
            return new ConfigHelper();
        }
    };

    /**
     * Static, yet set in the private constructor. It stays null until the singleton exists.
     */
    private static CacheProxy mConfigProxy;

    private ApplicationConfig mApplicationConfig;
    private DefaultConfig mDefaultConfig;
    private DeviceConfig mDeviceConfig;
    private LoginConfig mLoginConfig;
    private OfflineDownloadConfig mOfflineDownloadConfig;
    private RecommendTagsConfig mRecommendTagsConfig;
    private SettingsConfig mSettingsConfig;
    private WatchRecordConfig mWatchRecordConfig;

    private ConfigHelper() {
        mConfigProxy = KV.getCacheProxy();
    }

    public static ConfigHelper getInstance() {
        return INSTANCE.get();
    }

    /**
     * Each group getter creates its object on the first call and returns that same instance
     * afterwards. getDefaultConfig and getSettingsConfig return their concrete types; the other
     * getters return BaseGroupConfig.
     */
    public BaseGroupConfig getApplicationConfig() {
        if (mApplicationConfig == null) {
            mApplicationConfig = new ApplicationConfig(mConfigProxy);
        }
        return mApplicationConfig;
    }

    public DefaultConfig getDefaultConfig() {
        if (mDefaultConfig == null) {
            mDefaultConfig = new DefaultConfig(mConfigProxy);
        }
        return mDefaultConfig;
    }

    public BaseGroupConfig getDeviceConfig() {
        if (mDeviceConfig == null) {
            mDeviceConfig = new DeviceConfig(mConfigProxy);
        }
        return mDeviceConfig;
    }

    public BaseGroupConfig getLoginConfig() {
        if (mLoginConfig == null) {
            mLoginConfig = new LoginConfig(mConfigProxy);
        }
        return mLoginConfig;
    }

    public BaseGroupConfig getOfflineDownloadConfig() {
        if (mOfflineDownloadConfig == null) {
            mOfflineDownloadConfig = new OfflineDownloadConfig(mConfigProxy);
        }
        return mOfflineDownloadConfig;
    }

    public BaseGroupConfig getRecommendTagsConfig() {
        if (mRecommendTagsConfig == null) {
            mRecommendTagsConfig = new RecommendTagsConfig(mConfigProxy);
        }
        return mRecommendTagsConfig;
    }

    public SettingsConfig getSettingsConfig() {
        if (mSettingsConfig == null) {
            mSettingsConfig = new SettingsConfig(mConfigProxy);
        }
        return mSettingsConfig;
    }

    public BaseGroupConfig getWatchRecordConfig() {
        if (mWatchRecordConfig == null) {
            mWatchRecordConfig = new WatchRecordConfig(mConfigProxy);
        }
        return mWatchRecordConfig;
    }
}
