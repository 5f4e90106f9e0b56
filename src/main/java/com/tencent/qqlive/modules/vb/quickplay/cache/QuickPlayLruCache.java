/*
 * Maps each vid to its play response in an LRU, and keeps a parallel map of expiry timestamps on
 * the elapsedRealtime clock. add admits only entries that have a vid, video_info and an
 * effective_url_time of at least the minimum, and stores both the entry and its expiry. find
 * returns an entry only while its expiry passes QuickPlayCacheUtils.isTimeOut. entryRemoved keeps
 * the two maps in step by dropping the expiry whenever the LRU evicts, removes or replaces a vid.
 */
package com.tencent.qqlive.modules.vb.quickplay.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayCacheUtils;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * LruCache实现的Lru算法的缓存类。
 */
public class QuickPlayLruCache extends LruCache<String, TVKPlayRspVideoInfo> {

    /**
     * 缓存中的数据过期时间
     */
    private final Map<String, Long> mExpireTimeMap = new ConcurrentHashMap<>();

    /**
     * 最小有效时间，单位秒
     */
    private final long mMinEffectiveTime;

    /**
     * The LRU counts entries, since sizeOf is not overridden, so maxSize is the number of vids
     * kept; androidx LruCache rejects a maxSize of zero or less with IllegalArgumentException.
     */
    public QuickPlayLruCache(int maxSize, long minEffectiveTime) {
        super(maxSize);
        mMinEffectiveTime = minEffectiveTime;
    }

    /**
     * 检查缓存对象过期时间，返回是否有效
     * @param vid 需要校验的vid
     * @return 是否有有效 true:有效 flase:无效
     */
    private boolean checkExpireTime(String vid) {
        // A vid that was never added or has been evicted has no expiry and counts as invalid; a
        // null vid throws NullPointerException from ConcurrentHashMap.
        Long expireTime = mExpireTimeMap.get(vid);
        if (expireTime == null) {
            return false;
        }
        // The minimum validity is in seconds and is converted to milliseconds for isTimeOut, for
        // example 300 s becomes 300000 ms.
        return !QuickPlayCacheUtils.isTimeOut(expireTime, mMinEffectiveTime * 1000);
    }

    /**
     * 校验数据有效性。
     * @param playRspVideoInfo 需要校验的数据
     * @return 数据是否有效，true有效 false无效
     */
    private boolean checkPlayRspVideoInfo(TVKPlayRspVideoInfo playRspVideoInfo) {
        if (playRspVideoInfo == null) {
            QuickPlayLogHelper.log("QuickPlayLruCache::playRspVideoInfo:null");
            return false;
        }
        if (TextUtils.isEmpty(playRspVideoInfo.vid)) {
            QuickPlayLogHelper.log("QuickPlayLruCache::vid:null");
            return false;
        }
        Long effectiveUrlTime = playRspVideoInfo.effective_url_time;
        // Rejects entries whose link validity is shorter than the minimum; with a minimum of 300,
        // a value of 200 is dropped and 600 is kept.
        if (effectiveUrlTime == null || effectiveUrlTime < mMinEffectiveTime) {
            QuickPlayLogHelper.log("QuickPlayLruCache::checkPlayRspVideoInfo:" + playRspVideoInfo.effective_url_time);
            return false;
        }
        // 视频数据为空
        if (TextUtils.isEmpty(playRspVideoInfo.video_info)) {
            QuickPlayLogHelper.log("QuickPlayLruCache::video_info:null");
            return false;
        }
        return true;
    }

    /**
     * 将过期时间转为当前时间正常时间的一个时间戳，可防止修改手机时间导致计算误差。
     * 有效期单位是秒，并基于手机开机时间计时。
     * @param effectiveUrlTime 有效时间，单位s
     * @return 过期时间
     */
    private long getExpireTime(long effectiveUrlTime) {
        // Example: a validity of 600 s at an elapsedRealtime of 10000 ms gives an expiry of 610000
        // ms; because the time is counted from boot, changing the wall clock does not shift it.
        return effectiveUrlTime * 1000 + SystemClock.elapsedRealtime();
    }

    /**
     * 向网络/视频缓存中添加缓存数据。
     * @param playRspVideoInfo 添加的缓存数据。
     */
    public synchronized void add(TVKPlayRspVideoInfo playRspVideoInfo) {
        if (!checkPlayRspVideoInfo(playRspVideoInfo)) {
            return;
        }
        // The put must come before the expiry is recorded: replacing an existing vid fires
        // entryRemoved, which deletes its expiry, so the reverse order would lose the new
        // timestamp.
        put(playRspVideoInfo.vid, playRspVideoInfo);
        QuickPlayLogHelper.log("QuickPlayLruCache::add_vid:" + playRspVideoInfo.vid);
        mExpireTimeMap.put(playRspVideoInfo.vid, getExpireTime(playRspVideoInfo.effective_url_time));
    }

    /**
     * 在缓存中找到目标vid，并返回目标vid的缓存数据，如果找不到或者已经过有效期，则都会返回null
     * @param vid 目标视频的vid
     * @return 过期或者找不到时为null，否则为命中的缓存
     */
    public synchronized TVKPlayRspVideoInfo find(String vid) {
        if (checkExpireTime(vid)) {
            // get also marks the vid as most recently used, so a vid that is read often survives
            // eviction.
            return get(vid);
        } else {
            QuickPlayLogHelper.log("QuickPlayLruCache::checkExpireTime:false");
            return null;
        }
    }

    /**
     * 获取过期时间Map
     * @return 过期时间Map
     */
    public Map<String, Long> getExpireTimeMap() {
        // Returns the live concurrent map, so changes made by a caller directly affect what find
        // accepts.
        return mExpireTimeMap;
    }

    @Override
    public void entryRemoved(boolean evicted, @NonNull String key, @NonNull TVKPlayRspVideoInfo oldValue
            , @Nullable TVKPlayRspVideoInfo newValue) {
        // Runs on capacity eviction, on explicit removal and on replacement by put, and in each
        // case the vid's expiry is removed with it.
        mExpireTimeMap.remove(key);
        QuickPlayLogHelper.log("QuickPlayLruCache::entryRemoved:" + key);
    }
}
