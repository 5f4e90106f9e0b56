/*
 * Keeps local favorite records in two LRU-backed caches, one for favorites and one for records
 * that were removed. Callers reach it through getInstance. Each read or write is logged and then
 * passed straight to the matching cache, and synchronizedCacheData refreshes both caches in turn.
 */
package com.tencent.submarine.business.favorite.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;

import java.util.List;

public class FavoriteCacheManager {
    /**
     * The constructor is private, so the instance built by this holder's create is the one
     * getInstance returns.
     */
    private static final Singleton<FavoriteCacheManager> INSTANCE = new Singleton<FavoriteCacheManager>() {
        @Override
        public FavoriteCacheManager create(Object... params) {
            return new FavoriteCacheManager();
        }
    };


    private static final String TAG = "FavoriteCacheManager";
    private final FavoriteVideoCache favoriteCache = new FavoriteVideoCache();
    private final FavoriteVideoRemovedCache favoriteRemovedCache = new FavoriteVideoRemovedCache();

    private FavoriteCacheManager() {

    }

    public static FavoriteCacheManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Empties only the favorite cache. The removed cache keeps its entries, so an auto-added
     * favorite that was removed before is still blocked after a clear.
     */
    public void clear() {
        QQLiveLog.i(TAG, "clear");
        favoriteCache.clear();
    }

    @Nullable
    public FavoriteOperationVideoData get(@NonNull String videoId) {
        QQLiveLog.i(TAG, "get:" + videoId);
        return favoriteCache.getFromKV(videoId);
    }

    @Nullable
    public List<FavoriteOperationVideoData> getAll() {
        QQLiveLog.i(TAG, "getAll");
        return favoriteCache.getAll();
    }

    @Nullable
    public FavoriteOperationVideoData getRemovedData(@NonNull String videoId) {
        QQLiveLog.i(TAG, "getRemovedData:" + videoId);
        return favoriteRemovedCache.get(videoId);
    }

    public void put(@NonNull FavoriteOperationVideoData videoData) {
        QQLiveLog.i(TAG, "put:" + videoData.getKeyId());
        favoriteCache.put(videoData);
    }

    /**
     * Records go into the separate removed cache, which get, getAll and remove never read; only
     * getRemovedData sees them.
     */
    public void putRemovedData(@NonNull FavoriteOperationVideoData videoData) {
        QQLiveLog.i(TAG, "putRemovedData:" + videoData.getKeyId());
        favoriteRemovedCache.put(videoData);
    }

    /**
     * 只从缓存中删除数据
     *
     * @param videoId 视频Id
     */
    public void remove(@NonNull String videoId) {
        QQLiveLog.i(TAG, "remove:" + videoId);
        favoriteCache.remove(videoId);
    }

    public void synchronizedCacheData() {
        QQLiveLog.i(TAG, "synchronizedCacheData");
        favoriteCache.synchronizedData();
        favoriteRemovedCache.synchronizedData();
    }
}
