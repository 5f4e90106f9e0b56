package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.ad.util.ResourceUtils;

import java.io.File;

/**
 * Where a kind of cached ad response lives (a directory under the ad root, one file per cache
 * key), the name of its key-value store, and how long and how large the cache may grow.
 */
public abstract class CacheStrategy {
    private static final String LAST_UPDATE_TIME_KEY = "last_update";
    private static final String CACHE_FILE_SUFFIX = ".data";
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;

    /**
     * Name of the key-value store that keeps this cache's update time.
     */
    public abstract String getAdStorageName();

    /**
     * Sub-directory of the cache under the ad root, e.g. "/WidgetAd".
     */
    public abstract String getCacheOrderName();

    /**
     * Age in milliseconds after which a cached response is no longer used.
     */
    public abstract long getMaxCacheDuration();

    public String getCachePath() {
        return ResourceUtils.getStoragePath(getCacheOrderName());
    }

    /**
     * "abc" gives "<cache path>/abc.data".
     */
    public String getCacheFile(String cacheKey) {
        return getCachePath() + File.separator + cacheKey + CACHE_FILE_SUFFIX;
    }

    public String getLastUpdateTimeKey() {
        return LAST_UPDATE_TIME_KEY;
    }

    public long getMaxCacheSize() {
        return MAX_CACHE_SIZE;
    }
}
