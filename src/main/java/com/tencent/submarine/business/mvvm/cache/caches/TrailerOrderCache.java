/*
 * Holds string values under string keys in one StringLruCache of 1000 entries, reached through a
 * lazily created singleton whose get, put and resize calls go straight to that cache.
 */
package com.tencent.submarine.business.mvvm.cache.caches;

import com.tencent.submarine.business.mvvm.cache.basic.StringLruCache;

/**
 * 预告预约状态缓存
 */
public class TrailerOrderCache {
    /**
     * Declared volatile so that a thread which sees a non-null reference outside the lock also
     * sees a fully constructed instance.
     */
    private static volatile TrailerOrderCache sInstance;

    private final StringLruCache lruCache = new StringLruCache(1000);

    private TrailerOrderCache() {
        // The constructor hands the cache the name from getCacheKey.
        lruCache.initValueSize(getCacheKey());
    }

    public static TrailerOrderCache getInstance() {
        if (sInstance == null) {
            synchronized (TrailerOrderCache.class) {
                if (sInstance == null) {
                    sInstance = new TrailerOrderCache();
                }
            }
        }
        return sInstance;
    }

    public String get(String key, String defaultVal) {
        return lruCache.get(key, defaultVal);
    }

    public String put(String key, String val) {
        return lruCache.put(key, val);
    }

    public void resize(int size) {
        lruCache.resize(size);
    }

    public String getCacheKey() {
        return "TrailerOrderCache";
    }
}
