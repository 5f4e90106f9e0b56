/*
 * Lazily creates one shared manager that owns a config request model and exposes each ad config
 * section that model holds. The constructor hands a listener to the model and asks it to build its
 * config at once, and refresh sends a new request through the same model. Each getter reads from
 * the model at call time and keeps no copy. Each getter returns null, or "0" for the version, when
 * no model is held.
 */
package com.tencent.qqlive.ad.config;

import android.util.Log;

import com.tencent.qqlive.config.model.BannerConfig;
import com.tencent.qqlive.config.model.CacheConfig;
import com.tencent.qqlive.config.model.ExposureConfig;
import com.tencent.qqlive.config.model.SplashConfig2;
import com.tencent.qqlive.config.model.FilterConfig;
import com.tencent.qqlive.config.model.InsideVideoAdConfig;
import com.tencent.qqlive.config.model.PlayerConfig;
import com.tencent.qqlive.config.model.PreloadConfig;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.config.model.SplashConfig;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;

public class AdConfigManager {
    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully constructed
     * manager.
     */
    private volatile static AdConfigManager instance;
    private AdCommonConfigModel requestor;
    private ConfigCallback callback;

    public void refresh() {
        Log.i("QAdCommonConfigManager", "QAdCommonConfigManager updateConfig");
        requestor.sendRequest();
    }

    /**
     * Order matters: the listener must exist before the model receives it. buildConfig runs only
     * when getInstance creates the single instance.
     */
    private AdConfigManager() {
        callback = new ConfigCallback();
        requestor = new AdCommonConfigModel(callback);
        requestor.buildConfig();
    }

    /**
     * Falls back to the string "0" when no model is held.
     */
    public String getVersion() {
        return requestor != null ? requestor.getConfigId() : "0";
    }

    public SplashConfig2 getFeedConfig() {
        return requestor != null ? requestor.getSplashConfig() : null;
    }

    public FilterConfig getFilterConfig() {
        return requestor != null ? requestor.getLandingViewConfig() : null;
    }

    public SplashConfig getSplashConfig() {
        return requestor != null ? requestor.getMindInfoConfig() : null;
    }

    public PlayerConfig getPlayerConfig() {
        return requestor != null ? requestor.getRichMediaConfig() : null;
    }

    public BannerConfig getBannerConfig() {
        return requestor != null ? requestor.getSpeechRecognizeConfig() : null;
    }

    public ShareConfig getShareConfig() {
        return requestor != null ? requestor.getServerInfoConfig() : null;
    }

    public CacheConfig getCacheConfig() {
        return requestor != null ? requestor.getAppJumpConfig() : null;
    }

    public InsideVideoAdConfig getDialogConfig() {
        return requestor != null ? requestor.getInsideVideoAdConfig() : null;
    }

    public PreloadConfig getPreloadConfig() {
        return requestor != null ? requestor.getFeedAdConfig() : null;
    }

    public ExposureConfig getExposureConfig() {
        return requestor != null ? requestor.getWvpConfig() : null;
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static synchronized AdConfigManager getInstance() {
        if (null == instance) {
            synchronized (AdConfigManager.class) {
                if (null == instance) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Given to the model by the constructor as its load listener.
     */
    private static class ConfigCallback implements AdCommonConfigModel.ConfigLoadListener {
        @Override
        public void onConfigLoaded(int errCode, boolean isCache, AdCommonConfigResponse bundle) {}
    }
}
