package com.tencent.qqlive.modules.attachable.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Two independent thread-safe maps: a general key/value store and a play-params cache keyed by
 * identity code. resetAll clears both, but not as one atomic step.
 */
public class AttachContext {
    private final ConcurrentHashMap<String, Object> mMap = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<String, ViewPlayParams> mPlayParamsCache = new ConcurrentHashMap<>();

    public Object get(String key) {
        return mMap.get(key);
    }

    /**
     * Get play params from cache.
     *
     * @param identityCode the cache key.
     * @return cached play params, or null if the key is empty or not cached.
     */
    @Nullable
    public ViewPlayParams getCachePlayParams(@Nullable String identityCode) {
        if (TextUtils.isEmpty(identityCode)) {
            return null;
        }
        return mPlayParamsCache.get(identityCode);
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null keys and values. Empty keys and null values are dropped
        // silently, so this never throws and never removes an existing entry.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        mMap.put(key, value);
    }

    /**
     * Delete the play params from cache.
     *
     * @param identityCode the cache key.
     * @return the removed play params, or null if none.
     */
    @Nullable
    public ViewPlayParams removeCachePlayParams(@Nullable String identityCode) {
        if (TextUtils.isEmpty(identityCode)) {
            return null;
        }
        return mPlayParamsCache.remove(identityCode);
    }

    public void resetAll() {
        mMap.clear();
        mPlayParamsCache.clear();
    }

    /**
     * Save the play params to cache.
     *
     * @param identityCode the cache key.
     * @param playParams   play params to cache.
     */
    public void saveCachePlayParams(@Nullable String identityCode, @Nullable ViewPlayParams playParams) {
        // A null playParams leaves any cached entry in place. Only removeCachePlayParams or
        // resetAll clears an entry.
        if (TextUtils.isEmpty(identityCode) || playParams == null) {
            return;
        }
        mPlayParamsCache.put(identityCode, playParams);
    }

}
