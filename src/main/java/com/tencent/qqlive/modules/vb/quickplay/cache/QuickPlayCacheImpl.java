/*
 * Keeps an in-memory two-level store: network key to video key to a QuickPlayLruCache that is
 * keyed by vid. addCache creates any missing level on demand and hands each item to the LRU, which
 * filters out invalid entries. getTVKVInfo walks the same two levels and delegates to find, which
 * applies expiry. Every public method synchronizes on this instance, but getNetCache and
 * getVideoCache return the live inner map and LRU, which callers then use outside that lock.
 */
package com.tencent.qqlive.modules.vb.quickplay.cache;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigDataHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * HashMap实现的缓存接口。
 */
public class QuickPlayCacheImpl implements IQuickPlayCache {

    /**
     * Lookups depend on the key classes' equals and hashCode; a key whose name or definition is
     * null matches only that same instance.
     */
    private final HashMap<QuickPlayNetCacheKey, HashMap<QuickPlayVideoCacheKey, QuickPlayLruCache>> mCache = new HashMap<>();

    /**
     * Capacity and minimum validity are read from the helper when each LRU is created, so LRUs
     * that already exist keep their old size after the configuration changes.
     */
    private QuickPlayLruCache makeQuickPlayLruCache() {
        return new QuickPlayLruCache(QuickPlayConfigDataHelper.getQuickPlayCacheSize(), QuickPlayConfigDataHelper.getMinEffectiveTime());
    }

    @Override
    public synchronized boolean addCache(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey quickPlayVideoCacheKey, List<TVKPlayRspVideoInfo> tvkVInfoList) {
        // Returns false without creating any map level when a key is null or the list is empty.
        if (netCacheKey == null || quickPlayVideoCacheKey == null || Utils.isEmpty(tvkVInfoList)) {
            return false;
        }
        // This calls the synchronized getNetCache while already holding the same lock, which Java
        // allows because the lock is reentrant.
        HashMap<QuickPlayVideoCacheKey, QuickPlayLruCache> quickPlayLruCacheCache = getNetCache(netCacheKey);
        if (quickPlayLruCacheCache == null) {
            quickPlayLruCacheCache = new HashMap<>();
            mCache.put(netCacheKey, quickPlayLruCacheCache);
        }

        QuickPlayLruCache quickPlayLruCache = quickPlayLruCacheCache.get(quickPlayVideoCacheKey);
        if (quickPlayLruCache == null) {
            quickPlayLruCache = makeQuickPlayLruCache();
            quickPlayLruCacheCache.put(quickPlayVideoCacheKey, quickPlayLruCache);
        }
        QuickPlayLogHelper.log("quickPlayVideoCacheKey:" + quickPlayVideoCacheKey + " tvkVInfoList:" + tvkVInfoList);
        // Each item is checked by QuickPlayLruCache.add, and rejected items are skipped without
        // any signal here.
        for (TVKPlayRspVideoInfo item : tvkVInfoList) {
            quickPlayLruCache.add(item);
        }
        // True means the input was accepted, not that any item was stored; a list whose items are
        // all invalid still returns true.
        return true;
    }

    @Override
    public synchronized void clearCache() {
        QuickPlayLogHelper.log("QuickPlayCacheImpl::clearCache");
        // Drops every network and video level at once; LRU instances handed out earlier stay
        // usable by whoever holds them but can no longer be reached from here.
        mCache.clear();
    }

    @Override
    public synchronized TVKPlayRspVideoInfo getTVKVInfo(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey quickPlayVideoCacheKey, String vid) {
        QuickPlayLogHelper.log("QuickPlayCacheImpl::getTVKVInfo:net:" + netCacheKey + " video:" + quickPlayVideoCacheKey + " vid:" + vid);
        QuickPlayLruCache cache  = getVideoCache(netCacheKey, quickPlayVideoCacheKey);
        // A missing LRU or an empty vid yields null; an expired or unknown vid also yields null
        // through find.
        if (cache != null && !TextUtils.isEmpty(vid)) {
            return cache.find(vid);
        }
        QuickPlayLogHelper.log("QuickPlayCacheImpl::videoInfoCache_vid:empty:");
        return null;
    }

    @Override
    public synchronized QuickPlayLruCache getVideoCache(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey quickPlayVideoCacheKey) {
        HashMap<QuickPlayVideoCacheKey, QuickPlayLruCache> netCache = getNetCache(netCacheKey);
        if (netCache == null) {
            return null;
        }
        // Null when the network key is null or unknown, or when no LRU exists yet for this video
        // key.
        return netCache.get(quickPlayVideoCacheKey);
    }

    @Override
    public synchronized HashMap<QuickPlayVideoCacheKey, QuickPlayLruCache> getNetCache(QuickPlayNetCacheKey netCacheKey) {
        if(netCacheKey == null) {
            return null;
        }
        return mCache.get(netCacheKey);
    }

}
