package com.tencent.qqlive.modules.vb.quickplay.cache;

import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;

import java.util.List;
import java.util.Map;

/**
 * 首刷秒开的缓存接口。
 */
public interface IQuickPlayCache {

    /**
     * 添加缓存数据。
     * @param netCacheKey 指定的网络类型信息。
     * @param videoCacheKey 缓存数据的视频信息。
     * @param tvkVInfoList tvk视频列表
     * @return 配置是否有数据。
     */
    boolean addCache(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoCacheKey,  List<TVKPlayRspVideoInfo> tvkVInfoList);

    /**
     * 清空缓存数据。
     */
    void clearCache();

    /**
     * 获取指定网络类型缓存数据。
     * @param netCacheKey 指定的网络类型信息。
     * @return 指定的网络类型缓存数据。
     */
    Map<QuickPlayVideoCacheKey, QuickPlayLruCache> getNetCache(QuickPlayNetCacheKey netCacheKey);

    /**
     * 获取指定类型的视频数据。
     * @param netCacheKey 指定的网络类型信息。
     * @param videoCacheKey 视频信息。
     * @param vid 视频vid。
     * @return 指定的视频类型的信息。
     */
    TVKPlayRspVideoInfo getTVKVInfo(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoCacheKey, String vid);

    /**
     * 获取指定类型的视频缓存数据。
     * @param netCacheKey 指定的网络类型信息。
     * @param videoCacheKey 视频信息。
     * @return 指定视频的数据信息。
     */
    QuickPlayLruCache getVideoCache(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoCacheKey);
}
