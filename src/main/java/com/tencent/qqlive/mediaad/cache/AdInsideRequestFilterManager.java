/*
 * Keeps, per type, the ad ids returned by recent requests so later requests can filter them out.
 * saveHistory appends each new request id to a FIFO queue and stores that request's id list under
 * it in each type's map. When the queue grows past cacheSize, the oldest id is removed from every
 * type. getHistory flattens each type's map into one list per type. Writes are serialized on
 * mLock, while getHistory reads the concurrent maps without it.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求过滤管理器，管理请求参与过滤的数据
 */
public class AdInsideRequestFilterManager {
    // 类型 --> (请求id --> 广告id列表)
    private final ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> mFilterMap = new ConcurrentHashMap<>();

    /**
     * Guards the id queue and the map updates in saveHistory.
     */
    private final Object mLock = new Object();

    /**
     * Largest number of request ids kept, read from config once at construction.
     */
    private final int cacheSize;

    // 按保存顺序记录的请求id，超过cacheSize时淘汰最早的
    private final LinkedList<Integer> mCachedRequestIds = new LinkedList<>();

    private AdInsideRequestFilterManager() {
        cacheSize = QAdInsideConfigHelper.getMaxCacheResponseListTimes();
    }

    /**
     * Copies the values first and iterates the copy. A null map yields an empty list, and the
     * order across requests follows map iteration, not save order.
     */
    private ArrayList<String> getCachedAdIdsFromSubMap(ConcurrentHashMap<Integer, ArrayList<String>> map) {
        ArrayList<String> adIds = new ArrayList<>();
        if (map == null) {
            return adIds;
        }
        Collection<ArrayList<String>> allCachedAdIds = new ArrayList<>(map.values());
        for (ArrayList<String> cachedAdIds : allCachedAdIds) {
            adIds.addAll(cachedAdIds);
        }
        return adIds;
    }

    /**
     * putIfAbsent makes concurrent callers share one inner map; a caller that loses the race
     * discards its new map.
     */
    private ConcurrentHashMap<Integer, ArrayList<String>> getInnerMap(String type) {
        ConcurrentHashMap<Integer, ArrayList<String>> map = mFilterMap.get(type);
        if (map == null) {
            ConcurrentHashMap<Integer, ArrayList<String>> newMap = new ConcurrentHashMap<>();
            ConcurrentHashMap<Integer, ArrayList<String>> oldMap = mFilterMap.putIfAbsent(type, newMap);
            map = (oldMap == null) ? newMap : oldMap;
        }
        return map;
    }

    public static AdInsideRequestFilterManager getInstance() {
        return HOLDER.instance;
    }

    /**
     * The instance is built when HOLDER is first initialised, which is on the first getInstance
     * call.
     */
    public static class HOLDER {
        public static AdInsideRequestFilterManager instance = new AdInsideRequestFilterManager();

        private HOLDER() {
        }
    }

    /**
     * Removes the id from the map of every type.
     */
    private void removeCacheByRequestId(final Integer requestId) {
        Collection<ConcurrentHashMap<Integer, ArrayList<String>>> collection = mFilterMap.values();

        // 从每种类型的缓存中移除该请求的历史记录
        for (ConcurrentHashMap<Integer, ArrayList<String>> map : collection) {
            map.remove(requestId);
        }
    }

    // 获取历史记录
    public HashMap<String, ArrayList<String>> getHistory() {
        final HashMap<String, ArrayList<String>> history = new HashMap<>();
        Set<Map.Entry<String, ConcurrentHashMap<Integer, ArrayList<String>>>> entrySet = mFilterMap.entrySet();
        for (Map.Entry<String, ConcurrentHashMap<Integer, ArrayList<String>>> entry : entrySet) {
            history.put(entry.getKey(), getCachedAdIdsFromSubMap(entry.getValue()));
        }
        return history;
    }

    // 保存历史
    public void saveHistory(int requestId, Map<String, ArrayList<String>> history) {
        if (Utils.isEmpty(history)) {
            return;
        }
        synchronized (mLock) {
            // 如果已经保存过，不需要重复保存了
            if (mCachedRequestIds.contains(requestId)) {
                return;
            }

            // 先加入队列
            mCachedRequestIds.offer(requestId);

            // 更新map
            Iterator<Map.Entry<String, ArrayList<String>>> iter = history.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = iter.next();
                if (entry == null) {
                    continue;
                }
                String type = entry.getKey();
                ArrayList<String> historyAdIds = entry.getValue();
                if (Utils.isEmpty(historyAdIds)) {
                    continue;
                }
                ConcurrentHashMap<Integer, ArrayList<String>> innerMap = getInnerMap(type);
                if (innerMap.containsKey(requestId)) {
                    continue;
                }

                // 缓存对应的type下某次请求的历史记录
                innerMap.put(requestId, historyAdIds);

                // 超出缓存次数时移除最早请求的缓存
                if (mCachedRequestIds.size() > cacheSize) {
                    Integer expiredRequestId = mCachedRequestIds.poll();
                    if (expiredRequestId != null) {
                        removeCacheByRequestId(expiredRequestId);
                    }
                }
            }
        }
    }
}
