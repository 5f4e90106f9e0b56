/*
 * Caches collection items together with their data version; clear() resets the list to empty and
 * the version to 0.
 */
package com.tencent.videolite.android.datamodel.model;

import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionCacheModel {

    private long dataVersion = 0;//数据版本
    private List<CollectionUiInfo> cache; //cache 列表

    public MyCollectionCacheModel() {
        cache = new ArrayList<>();
    }

    /**
     * Copies items into a new list, so later changes to the caller's list are not seen; a null
     * items throws NullPointerException.
     */
    public MyCollectionCacheModel(long dataVersion, List<CollectionUiInfo> items) {
        this.dataVersion = dataVersion;
        this.cache = new ArrayList<>(items);
    }


    /**
     * Returns the live list, so a caller's edits change the cache.
     */
    public List<CollectionUiInfo> getCache() {
        return this.cache;
    }

    public long getDataVersion() {
        return this.dataVersion;
    }

    public void clear() {
        dataVersion = 0;
        cache.clear();
    }

}
