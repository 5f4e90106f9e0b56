/*
 * Pairs an insertion-ordered map of watch records with a data version; clear resets the version to
 * 0 and empties the map.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.LinkedHashMap;

public class WatchRecordCacheModel {
    private LinkedHashMap<String, WatchRecord> cache;
    private long dataVersion = 0;

    public WatchRecordCacheModel() {
        dataVersion = 0;
        cache = new LinkedHashMap<>();
    }

    private WatchRecordCacheModel(long dataVersion, LinkedHashMap<String, WatchRecord> cache) {
        this.dataVersion = dataVersion;
        // Copies the map, so later puts or removes on the caller's map do not change this cache;
        // the WatchRecord objects themselves are shared.
        this.cache = new LinkedHashMap<>(cache);
    }

    public static WatchRecordCacheModel createCache(long dataVersion, LinkedHashMap<String, WatchRecord> cache) {
        return new WatchRecordCacheModel(dataVersion, cache);
    }

    public LinkedHashMap<String, WatchRecord> getCache() {
        return cache;
    }

    public long getDataVersion() {
        return dataVersion;
    }

    public void clear() {
        dataVersion = 0;
        cache.clear();
    }
}
