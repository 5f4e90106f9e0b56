/*
 * Answers quick-play lookups from cached video info and supplies helpers for deciding which vids
 * to refresh. getCache checks three gates in order (function switch, experiment, valid cached
 * subscription) before consulting QuickPlayDataHandler, and reports each outcome as a
 * QuickPlayResultCode. The remaining methods read expiry times from a QuickPlayLruCache map, all
 * in SystemClock.elapsedRealtime milliseconds. getRefreshVidList picks vids that are missing or
 * close to expiry, getMinExpireTime finds the earliest expiry, and getPageList splits vid lists
 * into request-sized pages.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayLruCache;
import com.tencent.qqlive.modules.vb.quickplay.export.QuickPlayResultCode;
import com.tencent.qqlive.modules.vb.quickplay.export.QuickXmlAsset;
import com.tencent.qqlive.modules.vb.quickplay.export.UrlQuickPlayResult;
import com.tencent.qqlive.modules.vb.quickplay.impl.QuickPlayDataHandler;
import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class QuickPlayCacheUtils {

    public static UrlQuickPlayResult getCache(String vid) {
        if (!QuickPlayConfigDataHelper.isFunctionOpen()) {
            return UrlQuickPlayResult.of(QuickPlayResultCode.FUNCTION_CLOSE);
        }
        if (!QuickPlayConfigDataHelper.isExperimentHit()) {
            return UrlQuickPlayResult.of(QuickPlayResultCode.EXPERIMENT_UN_HIT);
        }
        // When the cached subscription is valid, FREE_FLOW is returned and the cache is not read
        // at all.
        if (QuickPlayConfigHelper.isCachedSubscriptionValid()) {
            return UrlQuickPlayResult.of(QuickPlayResultCode.FREE_FLOW);
        }
        TVKPlayRspVideoInfo rspVideoInfo = QuickPlayDataHandler.getInstance().getCache(vid);
        // An entry whose video_info is empty counts as no cache.
        if (rspVideoInfo != null && !TextUtils.isEmpty(rspVideoInfo.video_info)) {
            QuickXmlAsset asset = new QuickXmlAsset();
            // Each hit gets a newly generated flow id.
            asset.setFlowId(QuickPlayConfigHelper.getFlowId());
            asset.setXml(rspVideoInfo.video_info);
            return UrlQuickPlayResult.of(QuickPlayResultCode.SUCCESS, asset);
        }
        return UrlQuickPlayResult.of(QuickPlayResultCode.NO_CACHE_RESULT);
    }

    public static long getMinExpireTime(QuickPlayLruCache cache) {
        // Returns -1 both for a null cache and for an empty map.
        return cache == null ? -1 : getMinExpireTime(cache.getExpireTimeMap());
    }

    public static List<List<String>> getPageList(List<String> vidList,
                                                 int pageSize) {
        // Returns null, not an empty list, for an empty input or a non-positive size. A new page
        // starts whenever i is a multiple of pageSize. Example: five vids with pageSize 2 give
        // [[v1, v2], [v3, v4], [v5]].
        if (Utils.isEmpty(vidList) || pageSize <= 0) {
            return null;
        }
        List<List<String>> resultList = new ArrayList<>();
        List<String> pageList = null;
        for (int i = 0, size = vidList.size(); i < size; i++) {
            if (i % pageSize == 0) {
                pageList = new ArrayList<>();
                resultList.add(pageList);
            }
            pageList.add(vidList.get(i));
        }
        return resultList;
    }

    public static List<String> getRefreshVidList(QuickPlayLruCache cache,
                                                 Collection<String> vidList) {
        if (Utils.isEmpty(vidList)) {
            return null;
        }
        List<String> refreshVidList = new ArrayList<>();
        Map<String, Long> expireTimeMap = cache != null ? cache.getExpireTimeMap() : null;
        // With no cache or no recorded expiry times, every vid is refreshed in input order.
        if (cache == null || Utils.isEmpty(expireTimeMap)) {
            refreshVidList.addAll(vidList);
            return refreshVidList;
        }
        for (String vid : vidList) {
            Long expireTime = expireTimeMap.get(vid);
            if (expireTime == null) {
                refreshVidList.add(vid);
            } else {
                boolean isTimeOut = isTimeOut(expireTime,
                        QuickPlayConfigDataHelper.getHeadRefreshTime() * 1000);
                if (isTimeOut) {
                    refreshVidList.add(vid);
                }
            }
        }
        return refreshVidList;
    }


    /**
     * True when expireTime falls before now plus timeOutTime, meaning the entry expires within the
     * window. Example: now 10000 and a 60000 window give 70000, so an expireTime of 50000 is timed
     * out and 80000 is not.
     */
    public static boolean isTimeOut(long expireTime, long timeOutTime) {
        return expireTime < (timeOutTime + SystemClock.elapsedRealtime());
    }

    private static long getMinExpireTime(Map<String, Long> expireTimeMap) {
        if (Utils.isEmpty(expireTimeMap)) {
            return -1;
        }
        long minExpireTime = -1;
        for (Map.Entry<String, Long> entry : expireTimeMap.entrySet()) {
            Long expireTime = entry.getValue();
            if (expireTime == null) {
                continue;
            }
            // -1 marks that no value has been seen yet. Null values are skipped, so a map holding
            // only nulls also returns -1.
            if (minExpireTime == -1) {
                minExpireTime = expireTime;
            } else {
                if (minExpireTime > expireTime) {
                    minExpireTime = expireTime;
                }
            }
        }
        return minExpireTime;
    }

}
