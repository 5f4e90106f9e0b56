/*
 * Holds default settings for one cached ad store and maps the CacheStrategy accessors onto its own
 * getters. A subclass that overrides getDirectory, getExpireTime or getSpName therefore changes
 * both views. File paths are the storage path for the directory plus "<name>.data".
 */
package com.tencent.qqlive.mediaad.cache.policy;

import com.tencent.qqlive.ad.util.ResourceUtils;
import com.tencent.qqlive.mediaad.cache.strategy.CacheStrategy;

import java.io.File;

public class StorageConfig extends CacheStrategy {
    @Override
    public String getAdStorageName() {
        return getSpName();
    }

    @Override
    public String getCacheOrderName() {
        return getDirectory();
    }

    @Override
    public long getMaxCacheDuration() {
        return getExpireTime();
    }

    @Override
    public String getCacheFile(String cacheKey) {
        return getFilePath(cacheKey);
    }

    @Override
    public String getLastUpdateTimeKey() {
        return getLastUpdateKey();
    }

    @Override
    public long getMaxCacheSize() {
        return getMaxSize();
    }

    private String directory = File.separator;
    private String fileNameFormat = "%s" + ".data";
    /**
     * The defaults are two hours (7,200,000 ms) for expiry and 20 MB (20,971,520 bytes) for the
     * size limit.
     */
    private long expireTime = 2 * 60 * 60 * 1000;
    private long maxSize = 20 * 1024 * 1024;

    /**
     * sp 文件名
     */
    private String spName = "";

    /**
     * 默认使用 last_update
     */
    private String lastUpdateKey = "last_update";

    public String getFilePath(String name) {
        // Built through the getters so subclass overrides apply, e.g. in WidgetAdConfig the name
        // "abc" gives the storage path for "/WidgetAd" followed by "/abc.data".
        return ResourceUtils.getStoragePath(getDirectory()) + File.separator + String.format(getFileNameFormat(), name);
    }

    public String getCachePath() {
        return ResourceUtils.getStoragePath(getDirectory());
    }

    public String getFileNameFormat() {
        return fileNameFormat;
    }

    public String getDirectory() {
        return directory;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public String getSpName() {
        return spName;
    }

    public String getLastUpdateKey() {
        return lastUpdateKey;
    }
}
