/*
 * Two-level cache: an in-memory LRU of getMaxSize entries mirrored to a CommonKV store whose id
 * comes from getCacheId. put, remove and clear update both levels under the instance lock. When
 * the LRU evicts an entry to make room, entryRemoved deletes it from the store as well.
 * synchronizedData acts once per instance: it reloads the stored objects in a background task,
 * sorts them by orderId and inserts them oldest first, so the newest become most recently used.
 */
package com.tencent.submarine.basic.kvimpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LruKV<T extends LruKV.LruCacheObject> {

    private final LruKV<T>.LruCacheImp lruCache;
    private final CommonKV commonKV;

    /**
     * Guards synchronizedData so that only its first call schedules a reload.
     */
    private final AtomicBoolean hasSynchronized = new AtomicBoolean(false);

    public LruKV() {
        // getMaxSize is called during construction, and getCacheId is read through getMMId when
        // commonKV.init builds the service.
        lruCache = new LruCacheImp(getMaxSize());
        commonKV = new CommonKV() {
            @Override
            public String getMMId() {
                return getCacheId();
            }
        };
        commonKV.init();
    }

    public abstract int getMaxSize();

    public abstract Class<T> getGenericClass();

    public abstract String getCacheId();

    @Nullable
    public T get(@NonNull String key) {
        // Reads memory only; before synchronizedData has run, stored entries are not visible here,
        // so use getFromKV for those.
        return lruCache.get(key);
    }

    public List<T> getAll() {
        // A copy taken by LruCache.snapshot, so changing the returned list does not touch the
        // cache.
        Map<String, T> snapshot = lruCache.getAll();
        if (!Utils.isEmpty(snapshot)) {
            Collection<T> collection = snapshot.values();
            return new ArrayList<>(collection);
        }
        return new ArrayList<>();
    }

    @Nullable
    public T getFromKV(@NonNull String key) {
        // Reads the store directly, without touching or filling the LRU.
        return commonKV.getObject(key, getGenericClass());
    }

    public void put(@NonNull T lruCacheObject) {
        synchronized (this) {
            String keyId = lruCacheObject.getKeyId();
            // An object with an empty key is silently ignored.
            if (Utils.isEmpty(keyId)) {
                return;
            }

            // LRU first: if this insert evicts another entry, entryRemoved deletes that entry from
            // the store before this object is written.
            lruCache.put(keyId, lruCacheObject);
            commonKV.putObject(keyId, lruCacheObject);
        }
    }

    public void remove(@NonNull String key) {
        synchronized (this) {
            lruCache.remove(key);
            // LruCache.remove reports evicted=false to entryRemoved, so the store deletion must
            // happen here.
            commonKV.remove(key);
        }
    }

    public void clear() {
        synchronized (this) {
            // evictAll reports each entry as evicted, so every key is also deleted from the store
            // one by one before clearAll wipes it.
            lruCache.evictAll();
            commonKV.clearAll();
        }
    }

    public void synchronizedData() {
        // The flag flips once and is never reset, so a later call does nothing even if the first
        // reload has not finished or failed.
        if (hasSynchronized.compareAndSet(false, true)) {
            synchronized (this) {
                // The lock covers only the scheduling; synchronizedFromKV takes the same lock
                // later on the worker thread, which keeps put, remove and clear from interleaving
                // with the reload.
                SubmarineThreadManager.getInstance().execComputationalTask(() -> synchronizedFromKV());
            }
        }
    }

    private synchronized void synchronizedFromKV() {
        String[] keys = commonKV.allKeys();
        // An empty store leaves the LRU as it is.
        if (keys == null || keys.length == 0) {
            return;
        }

        Map<String, T> originalCache = new LinkedHashMap<>();
        for (String key : keys) {
            if (!Utils.isEmpty(key)) {
                T detailCache = commonKV.getObject(key, getGenericClass());
                // Keys whose value does not parse into getGenericClass() are skipped.
                if (detailCache != null) {
                    originalCache.put(key, detailCache);
                }
            }
        }

        // Example: stored orderIds 300, 100 and 200 are inserted as 100, 200, 300, leaving 300
        // most recently used. With more entries than getMaxSize, the earliest inserted are evicted
        // and also deleted from the store.
        List<Map.Entry<String, T>> sortedList = sortOriginalCache(originalCache);
        for (Map.Entry<String, T> entry : sortedList) {
            lruCache.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Sorts by ascending orderId; null entries or values sort after all others.
     */
    private int compareByOrderId(Map.Entry<String, T> o1, Map.Entry<String, T> o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return 1;
        }
        if (o2 == null) {
            return -1;
        }
        T lruCacheObject1 = o1.getValue();
        T lruCacheObject2 = o2.getValue();
        if (lruCacheObject1 == null && lruCacheObject2 == null) {
            return 0;
        }
        if (lruCacheObject1 == null) {
            return 1;
        }
        if (lruCacheObject2 == null) {
            return -1;
        }

        return Long.compare(lruCacheObject1.getOrderId(), lruCacheObject2.getOrderId());
    }

    @NonNull
    private List<Map.Entry<String, T>> sortOriginalCache(Map<String, T> originalCache) {
        // Sets a process-wide system property before sorting, and it stays set for all other code
        // in the process.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Sorts a copy of the entries, so the map itself is not reordered.
        List<Map.Entry<String, T>> list = new LinkedList<>(originalCache.entrySet());
        Collections.sort(list, (o1, o2) -> compareByOrderId(o1, o2));
        return list;
    }

    /**
     * Inner, not static, so that entryRemoved can reach the owning LruKV's store. Size counts
     * entries, because the default LruCache.sizeOf returns 1 per entry.
     */
    public class LruCacheImp extends LruCache<String, T> {

        public LruCacheImp(int maxSize) {
            super(maxSize);
        }

        public Map<String, T> getAll() {
            return snapshot();
        }

        @Override
        public void entryRemoved(boolean evicted, @NonNull String key, @NonNull T oldValue, @Nullable T newValue) {
            // Only evictions, meaning capacity trimming and evictAll, delete from the store.
            // remove and same-key replacement by put arrive with evicted=false, and their callers
            // update the store themselves.
            if (evicted) {
                // The deletion runs within the evicting put.
                getCommonKV(LruKV.this).remove(key);
            }
        }
    }

    public static abstract class LruCacheObject {

        /**
         * Creation time in millis, which the reload uses as recency.
         */
        private final long orderId;

        public LruCacheObject() {
            orderId = System.currentTimeMillis();
        }

        public long getOrderId() {
            return orderId;
        }

        @NonNull
        public abstract String getKeyId();
    }

    
    /**
     * Static accessor that LruCacheImp uses to reach the owning instance's store.
     */
    public static CommonKV getCommonKV(LruKV lruKV) {
        return lruKV.commonKV;
    }
}
