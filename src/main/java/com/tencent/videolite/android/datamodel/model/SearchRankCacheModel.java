package com.tencent.videolite.android.datamodel.model;

import com.tencent.videolite.android.datamodel.litejce.ONARankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of cached rank items.
 */
public class SearchRankCacheModel {

    private List<ONARankItem> cache; //cache 列表

    public SearchRankCacheModel() {
        cache = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so clear() also empties that list, and a
     * null list makes clear() throw.
     */
    public SearchRankCacheModel(List<ONARankItem> cache) {
        this.cache = cache;
    }

    public List<ONARankItem> getCache() {
        return cache;
    }

    public void clear() {
        cache.clear();
    }
}
