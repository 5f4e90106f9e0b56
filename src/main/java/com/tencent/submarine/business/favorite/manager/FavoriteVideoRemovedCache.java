package com.tencent.submarine.business.favorite.manager;

public class FavoriteVideoRemovedCache extends FavoriteVideoCache {

    /**
     * This id keeps removed records apart from favorites. The 500-entry limit is inherited.
     */
    private static final String CACHE_ID = "favorite_remove_cache";

    @Override
    public String getCacheId() {
        return CACHE_ID;
    }
}
