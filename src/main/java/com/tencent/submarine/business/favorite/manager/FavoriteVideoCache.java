/*
 * Configures the generic LRU key-value store for favorite records: it names the stored element
 * class, gives the cache the id favorite_cache and caps it at 500 entries.
 */
package com.tencent.submarine.business.favorite.manager;

import com.tencent.submarine.basic.kvimpl.LruKV;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;

public class FavoriteVideoCache extends LruKV<FavoriteOperationVideoData> {

    private static final String CACHE_ID = "favorite_cache";
    private static final int MAX_SIZE = 500;

    @Override
    public Class getGenericClass() {
        return FavoriteOperationVideoData.class;
    }

    @Override
    public String getCacheId() {
        return CACHE_ID;
    }

    @Override
    public int getMaxSize() {
        return MAX_SIZE;
    }
}
