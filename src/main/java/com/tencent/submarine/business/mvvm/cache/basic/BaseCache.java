/*
 * Keeps values of type T in an Android LruCache and, while disk caching is on, copies entries the
 * LRU evicts into the shared CommonKVCache store under keys prefixed with the cache name. An
 * eviction goes through LruCacheImp.entryRemoved, which parks the value in mPendingEvictions and
 * queues a background task. Under the instance lock, that task moves the key into mEvictedKeys and
 * writes the value, but only if the parked object is still the same one. Reads try memory first
 * and go to disk only for keys already in mEvictedKeys. The async variants use
 * SubmarineThreadManager only when disk access may be needed; otherwise they run and call back on
 * the caller's thread.
 */
package com.tencent.submarine.business.mvvm.cache.basic;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.business.mvvm.cache.api.Cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import cache.check.CacheChecker;

/**
 * 对内存缓存进行了封装，并且可对超出缓存范围的键值对进行磁盘缓存，该类用于继承，子类可针对不同的缓存需求实现不同的策略
 *
 * put、remove和removeAll方法属于写方法，都是同步执行的。
 */
public abstract class BaseCache<T> implements Cache {
    /**
     * Created lazily by getCacheKv on the first disk write or read, so it stays null while nothing
     * has been written to disk.
     */
    private CacheKV mCacheKV;

    /**
     * 存储磁盘缓存的key值的哈希集
     */
    private final HashSet<String> mEvictedKeys = new HashSet<>();

    /**
     * 已淘汰但尚未写入磁盘的键值对
     */
    private final HashMap<String, T> mPendingEvictions = new HashMap<>();

    /**
     * 是否正在清理内存缓存，通过这个变量防止清理内存缓存时把被清理的数据写入磁盘缓存
     */
    private boolean mIsClearing = false;
    /**
     * Built in a field initializer, so getCacheSize runs before any subclass constructor or
     * subclass field initializer and must not depend on them.
     */
    public final LruCacheImp mCache = new LruCacheImp(this.getCacheSize());

    public BaseCache() {
    }


    /**
     * 查看缓存中是否包含该Key
     * @param key 缓存Key
     * @return true包含该Key
     * @apiNote 一个key对应的value不可能为null，不可能这个Key对应的value为null但contain返回true
     */
    public synchronized boolean contains(String key) {
        // A key whose eviction is still queued in mPendingEvictions is in neither place, so it
        // reports false until the background write runs.
        return this.mCache.get(key) != null || (this.isCacheToDisk() && this.mEvictedKeys.contains(key));
    }


    /**
     * 根据Key获取对应的值
     * <p>
     *
     * @param key   缓存Key
     * @param value 默认值
     * @return 直接从缓存返回数据
     */
    @NonNull
    public synchronized T get(String key, @NonNull T value) {
        // 如果内存中拿到值就直接返回
        T cacheValue = this.mCache.get(key);
        // Stored values are non-null, so null from LruCache means a memory miss.
        if (cacheValue != null) {
            return cacheValue;
        }

        // The disk store is consulted only for keys recorded in mEvictedKeys; any other miss
        // returns the default without touching the disk store.
        return this.isCacheToDisk() && this.mEvictedKeys.contains(key) && this.isCacheToDisk() ?
                getCacheKv().get(key, value)
                : value;
    }

    /**
     * 异步取值
     * @param key      缓存key
     * @param value    默认值
     * @param consumer 消费函数
     */
    public void getAsync(String key, @NonNull T value, @Nullable Consumer<T> consumer) {
        // The condition reduces to disk caching on and key in mEvictedKeys; only then is the
        // lookup moved to a worker thread, and the consumer is called there rather than on the
        // caller's thread.
        if (this.isCacheToDisk() && (!this.isCacheToDisk() || this.mEvictedKeys.contains(key))) {
            SubmarineThreadManager.getInstance().execTask(() -> {
                T actualValue = BaseCache.this.get(key, value);

                if (consumer != null) {
                    consumer.accept(actualValue);
                }
            });
        } else {
            T actualValue = this.get(key, value);

            if (consumer != null) {
                consumer.accept(actualValue);
            }
        }
    }

    /**
     * 存储键值对到缓存中
     * <p>
     * 当超出内存最大缓存时，会通过异步方式把旧数据存储到磁盘中
     *
     * @param key   缓存Key
     * @param value 缓存的值
     */
    public synchronized void put(String key, @NonNull T value) {
        // If the LRU overflows, the least recently used entry is evicted inside this locked call,
        // and its disk write is queued. Replacing an existing key reports evicted=false, so
        // nothing is written to disk. An older disk copy of the key stays, but get returns the
        // memory value first.
        this.mCache.put(key, value);
    }

    /**
     * 移除某一个缓存的值
     *
     * @param key 缓存key
     */
    public synchronized void remove(String key) {
        this.mCache.remove(key);
        // With the parked entry gone, an already queued write fails its identity check and skips
        // the disk write.
        this.mPendingEvictions.remove(key);

        // Removing from memory calls entryRemoved with evicted=false, so it never schedules a disk
        // write. A queued write and the disk copy need explicit removal.
        if (this.isCacheToDisk() && this.mEvictedKeys.contains(key)) {
            this.mEvictedKeys.remove(key);
            getCacheKv().remove(key);
        }
    }

    /**
     * 移除所有缓存
     */
    public synchronized void removeAll() {
        // LruCache.evictAll reports every entry as evicted, so without this flag the whole memory
        // cache would be queued for disk.
        this.mIsClearing = true;
        this.mCache.evictAll();
        this.mIsClearing = false;
        // Clearing after evictAll makes writes queued by earlier evictions stop at their identity
        // check.
        this.mPendingEvictions.clear();

        // A null mCacheKV means no eviction was ever written, so mEvictedKeys holds nothing to
        // delete.
        if (!this.isCacheToDisk() || this.mCacheKV == null) {
            return;
        }

        // 从磁盘删除数据
        Iterator<String> iterator = this.mEvictedKeys.iterator();

        while(iterator.hasNext()) {
            String key = iterator.next();
            this.mCacheKV.remove(key);
        }

        this.mEvictedKeys.clear();
    }

    /**
     * 移除全部缓存的异步方式
     * <p>
     * 回调方式主要用于外部知道缓存已经被清掉了
     *
     * @param callback 执行完之后回调
     */
    public void removeAllAsync(@Nullable Runnable callback) {
        // Like getAsync, this reduces to disk caching on and at least one key on disk; only then
        // does the clear and the callback run on a worker thread.
        if (this.isCacheToDisk() && (!this.isCacheToDisk() || this.mEvictedKeys.size() != 0)) {
            SubmarineThreadManager.getInstance().execTask(() -> {
                BaseCache.this.removeAll();
                if (callback != null) {
                    callback.run();
                }

            });
        } else {
            this.removeAll();
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * 移除某一个缓存的异步方式
     * <p>
     * 根据key值判断磁盘中是否存在，这样能加快处理速度
     * 回调方式主要用于外部知道缓存已经被清掉了
     *
     * @param key      缓存key
     * @param callback 执行完之后回调
     */
    public void removeAsync(String key, @Nullable Runnable callback) {
        // Goes off-thread only when the key has a disk copy to delete; the callback runs on
        // whichever thread did the removal.
        if (this.isCacheToDisk() && (!this.isCacheToDisk() || this.mEvictedKeys.contains(key))) {
            SubmarineThreadManager.getInstance().execTask(() -> {
                BaseCache.this.remove(key);
                if (callback != null) {
                    callback.run();
                }

            });
        } else {
            this.remove(key);
            if (callback != null) {
                callback.run();
            }
        }
    }


    /**
     * Double-checked lazy creation. CacheKV reads getGenericClass when it is built, so that method
     * must already return a value.
     */
    private CacheKV getCacheKv() {
        if (this.mCacheKV == null) {
            synchronized(this) {
                if (this.mCacheKV == null) {
                    this.mCacheKV = new CacheKV();
                }
            }
        }

        return this.mCacheKV;
    }

    /**
     * Chooses which typed getter CacheKV uses when reading from disk.
     */
    public abstract Class<T> getGenericClass();

    @Override
    public boolean isCacheToDisk() {
        // Delegates to CacheChecker on each call instead of storing the answer.
        return CacheChecker.isCacheAvailable(this);
    }


    /**
     * 内置类的自定义LruCache
     */
    public class LruCacheImp extends LruCache<String, T> {
        public LruCacheImp(int maxSize) {
            super(maxSize);
        }

        /**
         * Android LruCache calls this after releasing its own lock, while the BaseCache lock is
         * still held by put or removeAll.
         */
        @Override
        public void entryRemoved(boolean evicted, String key, T oldValue, T newValue) {

            // 只有被淘汰且开启了磁盘缓存时，才把被淘汰的数据写入磁盘缓存
            if (evicted && BaseCache.this.isCacheToDisk()) {
                if (BaseCache.this.mIsClearing) {
                    return;
                }

                // Parks this exact object. A later eviction of the same key replaces it, and
                // remove or removeAll drop it.
                BaseCache.this.mPendingEvictions.put(key, oldValue);
                SubmarineThreadManager.getInstance().execTask(() -> {

                    synchronized(BaseCache.this) {
                        // Identity check: if "k" is evicted with A, then put and evicted again
                        // with B before A's task runs, the map holds B. A's task returns here and
                        // B's task writes B.
                        if (mPendingEvictions.get(key) != oldValue) {
                            return;
                        }
                        mPendingEvictions.remove(key);
                        // Recording the key and writing happen under one lock, so contains and get
                        // never see the key before its value is stored.
                        mEvictedKeys.add(key);
                        getCacheKv().put(key, oldValue);
                    }

                });
            }
        }
    }


    /**
     * Maps T onto the typed getters and setters of the shared store, keyed per cache.
     */
    public class CacheKV {
        private final Class<T> clazz;
        private final CommonKVCache kvCache;

        public CacheKV() {
            this.clazz = BaseCache.this.getGenericClass();
            this.kvCache = CommonKVCache.getInstance();
        }

        @NonNull
        private T get(String key, @NonNull T value) {
            // For a cache named "feed", key "42" becomes "feed_42", so caches sharing the store do
            // not collide.
            String finalKey = this.jointKey(key);
            Object result;
            // Chosen by the declared class from getGenericClass. byte[] is read without a default,
            // and any other class goes through getObject.
            if (this.clazz == Integer.class) {
                result = this.kvCache.getInteger(finalKey, (Integer)value);
            } else if (this.clazz == Long.class) {
                result = this.kvCache.getLong(finalKey, (Long)value);
            } else if (this.clazz == String.class) {
                result = String.valueOf(this.kvCache.getString(finalKey, (String)value));
            } else if (this.clazz == Boolean.class) {
                result = this.kvCache.getBool(finalKey, (Boolean)value);
            } else if (this.clazz == Float.class) {
                result = this.kvCache.getFloat(finalKey, (Float)value);
            } else if (this.clazz == Double.class) {
                result = this.kvCache.getDouble(finalKey, (Double)value);
            } else if (this.clazz == byte[].class) {
                result = this.kvCache.getBytes(finalKey);
            } else {
                result = this.kvCache.getObject(finalKey, BaseCache.this.getGenericClass());
            }

            // A null result, for example missing bytes or a missing object, falls back to the
            // caller's default.
            if (result != null) {
                return (T) result;
            }
            return value;
        }

        private String jointKey(String key) {
            return BaseCache.this.getCacheName() + "_" + key;
        }

        private void put(String key, T value) {
            String finalKey = this.jointKey(key);
            // Chosen by the value's runtime type, while get chooses by getGenericClass, so both
            // must name the same type for a round trip.
            if (value instanceof Integer) {
                this.kvCache.put(finalKey, ((Integer)value).intValue());
            } else if (value instanceof Long) {
                this.kvCache.put(finalKey, ((Long)value).longValue());
            } else if (value instanceof String) {
                this.kvCache.put(finalKey, (String)value);
            } else if (value instanceof Boolean) {
                this.kvCache.put(finalKey, ((Boolean)value).booleanValue());
            } else if (value instanceof Float) {
                this.kvCache.put(finalKey, ((Float)value).floatValue());
            } else if (value instanceof Double) {
                this.kvCache.put(finalKey, ((Double)value).doubleValue());
            } else if (value instanceof byte[]) {
                this.kvCache.put(finalKey, (byte[])value);
            } else {
                this.kvCache.putObject(finalKey, value);
            }

        }

        private void remove(String key) {
            this.kvCache.remove(this.jointKey(key));
        }
    }

}
