/*
 * Supplies one shared cache of VideoInfo objects built on BaseCache, configured only by its
 * element class, its cache name and a capacity of 500 entries.
 */
package com.tencent.submarine.business.mvvm.cache.caches;

import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.business.mvvm.cache.basic.BaseCache;

/**
 * VideoInfo Cache
 */
public class FeedsPlayerCache extends BaseCache<VideoInfo> {
    /**
     * Created when the class loads, so getInstance normally returns this instance without entering
     * the lock.
     */
    private static FeedsPlayerCache sInstance = new FeedsPlayerCache();

    public static FeedsPlayerCache getInstance() {
        if (sInstance == null) {
            synchronized (FeedsPlayerCache.class) {
                if (sInstance == null) {
                    sInstance = new FeedsPlayerCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the element type as a class object, because Java erases the generic parameter at run
     * time.
     */
    @Override
    public Class<VideoInfo> getGenericClass() {
        return VideoInfo.class;
    }

    @Override
    public String getCacheName() {
        return "FeedsPlayerCache";
    }

    @Override
    public int getCacheSize() {
        return 500;
    }
}
