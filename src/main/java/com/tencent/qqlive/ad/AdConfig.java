package com.tencent.qqlive.ad;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

/**
 * In-stream ad settings read from the inside-video config (each falls back to the config's default
 * when none is loaded).
 */
public class AdConfig {

    /**
     * Number of recent response lists (request ids and their ad history) kept in memory.
     */
    public static int getMaxCacheSize() {
        return QAdInsideConfigHelper.getMaxCacheResponseListTimes();
    }

    /**
     * Hours an offline pre-roll response stays valid.
     */
    public static int getPreOfflineCacheHours() {
        return QAdInsideConfigHelper.getPrerollofflineAdVideoRequestInterval();
    }

    /**
     * Hours a widget ad response stays valid.
     */
    public static int getWidgetAdCacheHours() {
        return QAdInsideConfigHelper.getPreloadImageAdUpdateRequestInterval();
    }

    /**
     * Shortest video, in seconds, that may carry an offline pre-roll ad.
     */
    public static int getMinDuration() {
        return QAdInsideConfigHelper.getPrerollOfflineAdVideoMiniDuration();
    }

    /**
     * Seconds after a crash during which no ad is played.
     */
    public static int getIntervalSeconds() {
        return QAdInsideConfigHelper.getCrashPlayInterval();
    }

    /**
     * Seconds after a vid was watched during which it plays no ad again.
     */
    public static int getVidWatchedExpireSeconds() {
        return QAdInsideConfigHelper.getVidPlayInterval();
    }

    /**
     * Seconds after a live program id was watched during which it plays no ad again.
     */
    public static int getPidWatchedExpireSeconds() {
        return QAdInsideConfigHelper.getLiveVidPlayInterval();
    }
}
