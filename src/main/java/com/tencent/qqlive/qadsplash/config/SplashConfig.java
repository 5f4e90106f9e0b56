/*
 * Static getters read the current SplashConfig2 from AdConfigManager's getFeedConfig on every call
 * and return one of its fields. One getter reads getFilterConfig instead. Some values are scaled
 * from seconds to milliseconds, and each getter has a fixed fallback for when no config is loaded.
 * Nothing is cached, so each call sees whatever config the manager holds at that moment.
 */
package com.tencent.qqlive.qadsplash.config;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.FilterConfig;
import com.tencent.qqlive.config.model.SplashConfig2;
import com.tencent.qqlive.qadutils.QAdLog;

public class SplashConfig {
    /**
     * Returns the config's splashAdClose field as it is, or false when no feed config is loaded.
     */
    public static boolean isSplashEnabled() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        if (splashConfig == null) return false;
        return splashConfig.splashAdClose;
    }

    /**
     * Returns preloadRetryTimes unscaled, or 3 when no config is loaded.
     */
    public static int getSplashMode() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig != null ? splashConfig.preloadRetryTimes : 3;
    }

    public static boolean isPreloadEnabled() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        if (splashConfig == null) return false;
        return splashConfig.preloadEnabled;
    }

    /**
     * The multiplier 1000L makes the product a long, so a large interval cannot wrap as an int;
     * the 600 fallback gives 600000.
     */
    public static long getCacheExpireMillis() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return (splashConfig != null ? splashConfig.preloadInterval : 600L) * 1000L;
    }

    /**
     * preloadDelay is multiplied by 1000 in int arithmetic, so a delay of 2 gives 2000; the 3000
     * fallback is already in milliseconds.
     */
    public static int getSplashDisplayMillis() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig != null ? splashConfig.preloadDelay * 1000 : 3000;
    }

    public static boolean isSplashAdOpen() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig != null && splashConfig.splashAdOpen;
    }

    public static boolean isLinkAdEnabled() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig != null && splashConfig.enableHotLaunchSplashAd;
    }

    /**
     * hotLaunchAdMinbackgroundTime is returned without scaling, with 600 as the fallback.
     */
    public static int getSplashCacheLimit() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig == null ? 600 : splashConfig.hotLaunchAdMinbackgroundTime;
    }

    /**
     * hotLaunchAdTotalTimeoutIntervalMS is returned unscaled, with 1000 as the fallback.
     */
    public static int getSplashRetryInterval() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig == null ? 1000 : splashConfig.hotLaunchAdTotalTimeoutIntervalMS;
    }

    /**
     * timeoutSeconds times 1000, so 15 gives 15000, which is also the fallback.
     */
    public static int getSplashTimeout() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig == null ? 15000 : splashConfig.timeoutSeconds * 1000;
    }

    /**
     * A negative dp3ReportInterval falls back to 120, the same as a missing config; zero is
     * returned as zero.
     */
    public static int getSplashExpireSeconds() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig == null || 0 > splashConfig.dp3ReportInterval ? 120 : splashConfig.dp3ReportInterval;
    }

    public static boolean isSplashRealtimeEnabled() {
        // Reads the filter config's showAll flag rather than the feed config.
        FilterConfig config = AdConfigManager.getInstance().getFilterConfig();
        return config == null ? false : config.showAll;
    }

    /**
     * preloadTimeout is scaled by 1000, giving 30 seconds, or 30000, as the fallback.
     */
    public static int getSplashLoadTimeout() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig == null ? 30000 : splashConfig.preloadTimeout * 1000;
    }

    public static int getSplashPollInterval() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig == null ? 1000 : splashConfig.realtimePollTimeout;
    }

    public static int getLinkSeekGap() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        // 默认5s
        int splashLinkADFocusSeekMaxTimeANDPlayDurationGap =
                splashConfig == null ? 5 * 1000 : splashConfig.splashLinkADFocusSeekMaxTimeANDPlayDurationGap;
        // Logs under the LINKAGE tag on every call, including when the 5000 fallback is used.
        QAdLog.i("LINKAGE", "splashLinkADFocusSeekMaxTimeANDPlayDurationGap="
                + splashLinkADFocusSeekMaxTimeANDPlayDurationGap);
        return splashLinkADFocusSeekMaxTimeANDPlayDurationGap;
    }

    public static int getLinkMaxClearDelay() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        // 默认10min
        int splashLinkMaxClearDelay =
                splashConfig == null ? 10 * 60 * 1000 : splashConfig.splashLinkADFocusCanInsertDeadTime;
        // The fallback is 10 * 60 * 1000 = 600000 ms, and the configured value is returned
        // unscaled.
        QAdLog.i("LINKAGE", "splashLinkMaxClearDelay=" + splashLinkMaxClearDelay);
        return splashLinkMaxClearDelay;
    }

    public static boolean isSplashLinkReady() {
        SplashConfig2 splashConfig = AdConfigManager.getInstance().getFeedConfig();
        return splashConfig != null && splashConfig.linkReady;
    }

    /**
     * Returns true without reading any config.
     */
    public static boolean isSplashAvailable() {
        return true;
    }
}
