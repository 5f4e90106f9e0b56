/*
 * Wraps one insertion-ordered map of watch records keyed by string, with no version, built empty
 * or from a copy of a given map.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.LinkedHashMap;

public class WatchRecordTmpCacheModel {
    private LinkedHashMap<String, WatchRecord> mTmpCache;

    public WatchRecordTmpCacheModel() {
        this.mTmpCache = new LinkedHashMap<>();
    }

    private WatchRecordTmpCacheModel(LinkedHashMap<String, WatchRecord> tmpCache) {
        this.mTmpCache = new LinkedHashMap<>(tmpCache);
    }


    public static WatchRecordTmpCacheModel createCache(LinkedHashMap<String, WatchRecord> cache) {
        return new WatchRecordTmpCacheModel(cache);
    }

    public LinkedHashMap<String, WatchRecord> getTmpCache() {
        // Returns the live map, so changes made through it show up in this model and are undone by
        // clear.
        return mTmpCache;
    }

    public void clear() {
        mTmpCache.clear();
    }
}
