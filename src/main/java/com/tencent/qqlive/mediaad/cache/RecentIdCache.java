/*
 * Caches, in memory, URL lists grouped first by resource id and then by a numeric id, keeping at
 * most maxSize numeric ids. addIds records an id in FIFO order and stores its URLs under each
 * resource; once too many ids are held, the oldest is evicted from every resource map. getAll
 * merges each resource's lists into one flat list for readers.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.ad.AdConfig;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 * cache:  resourceId -> (id -> [url1, url2, ...])
 *
 */
public class RecentIdCache {

    /**
     * 单例持有者
     */
    private static class RecentIdCacheHolder {
        static RecentIdCache instance = new RecentIdCache();
    }

    public static RecentIdCache getInstance() {
        return RecentIdCacheHolder.instance;
    }

    private final ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> cache =
            new ConcurrentHashMap<>();

    private final Object lock = new Object();

    /**
     * Arrival order of ids; its head is the oldest id and the first to be evicted.
     */
    private final LinkedList<Integer> idQueue = new LinkedList<>();
    private final int maxSize = AdConfig.getMaxCacheSize();

    private RecentIdCache() {
    }

    public void addIds(int id, Map<String, ArrayList<String>> resourceMap) {
        if (AndroidUtils.isEmpty(resourceMap)) {
            return;
        }

        // The lock makes the duplicate check, the enqueue and the eviction one atomic step for
        // concurrent writers.
        synchronized (lock) {
            if (idQueue.contains(id)) {
                return;
            }
            // The id is queued even if every URL list below turns out empty, so a later call with
            // the same id returns early.
            idQueue.offer(id);

            for (Map.Entry<String, ArrayList<String>> entry : resourceMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String resourceId = entry.getKey();
                ArrayList<String> urls = entry.getValue();

                if (AndroidUtils.isEmpty(urls)) {
                    continue;
                }

                ConcurrentHashMap<Integer, ArrayList<String>> idMap = getOrCreateMap(resourceId);
                if (idMap.containsKey(id)) {
                    continue;
                }

                idMap.put(id, urls);
                // Example with maxSize 2 and ids 1 and 2 held: adding id 3 makes the queue [1, 2,
                // 3], so 1 is polled and removed from every resource map. After one poll the size
                // is back to maxSize, so later entries in the loop do not evict again.
                if (idQueue.size() > maxSize) {
                    Integer oldId = idQueue.poll();
                    if (oldId != null) {
                        removeIdFromAll(oldId);
                    }
                }
            }
        }
    }

    /**
     * Runs without the lock; iteration over the concurrent maps is weakly consistent, so entries
     * added or evicted meanwhile may or may not appear.
     */
    public HashMap<String, ArrayList<String>> getAll() {
        HashMap<String, ArrayList<String>> all = new HashMap<>();

        for (Map.Entry<String, ConcurrentHashMap<Integer, ArrayList<String>>> entry
                : cache.entrySet()) {
            all.put(entry.getKey(), flatten(entry.getValue()));
        }

        return all;
    }

    /**
     * Only called from inside the lock in addIds.
     */
    private ConcurrentHashMap<Integer, ArrayList<String>> getOrCreateMap(String resourceId) {
        ConcurrentHashMap<Integer, ArrayList<String>> idMap = cache.get(resourceId);
        if (idMap == null) {
            idMap = new ConcurrentHashMap<>();
            cache.putIfAbsent(resourceId, idMap);
        }

        return idMap;
    }

    /**
     * Concatenates every id's list for one resource; the order follows the map's iteration order
     * and duplicate URLs across ids are kept.
     */
    private ArrayList<String> flatten(
            ConcurrentHashMap<Integer, ArrayList<String>> idMap) {
        ArrayList<String> urls = new ArrayList<>();
        if (idMap != null) {
            for (ArrayList<String> list : idMap.values()) {
                urls.addAll(list);
            }
        }

        return urls;
    }

    private void removeIdFromAll(Integer id) {
        for (ConcurrentHashMap<Integer, ArrayList<String>> map : cache.values()) {
            map.remove(id);
        }
    }
}
