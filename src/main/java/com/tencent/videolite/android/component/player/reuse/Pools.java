/*
 * Keyed object pools. Each string key gets its own ObjectPool.SimplePool with perKeyCapacity
 * slots, created on the first release under that key. One count across all keys caps the total
 * held at maxSize. SynchronizedPool runs both operations under a single lock for use from several
 * threads.
 */
package com.tencent.videolite.android.component.player.reuse;

import com.tencent.videolite.android.util.common.ObjectPool;

import java.util.HashMap;
import java.util.Map;

public class Pools {

    public static interface Pool<T> {

        public T acquire(String key);

        public boolean release(String key, T element);
    }

    public static class SimplePool<T> implements Pool<T> {

        private final Map<String, ObjectPool.SimplePool<T>> pools;

        private int perKeyCapacity;
        private int maxSize;
        /**
         * Number of objects held across all keys; it rises on each accepted release and falls on
         * each non-null acquire.
         */
        private int count;

        public SimplePool(int perKeyCapacity, int maxPoolSize) {
            // Only the total size is checked; the per-key capacity is passed on to each per-key
            // pool unchecked.
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.pools = new HashMap<String, ObjectPool.SimplePool<T>>(maxPoolSize);
            this.perKeyCapacity = perKeyCapacity;
            maxSize = maxPoolSize;
            count = 0;
        }

        @Override
        public T acquire(String name) {
            ObjectPool.SimplePool<T> pool = pools.get(name);
            if (pool == null) {
                // An unknown key returns null without creating a pool for it.
                return null;
            }
            T object = pool.acquire();
            if (object != null) {
                --count;
            }
            return object;
        }

        @Override
        public boolean release(String name, T instance) {
            // Once the total reaches maxSize, any release is refused before a key's pool is looked
            // at. For example, with maxSize 2 and perKeyCapacity 5, a third release under any key
            // returns false.
            if (count < maxSize) {
                ObjectPool.SimplePool<T> pool = pools.get(name);
                if (pool == null) {
                    pool = new ObjectPool.SimplePool<T>(perKeyCapacity);
                    pools.put(name, pool);
                }
                // If the key's pool refuses the instance, count stays the same and false is
                // returned.
                boolean isAdded = pool.release(instance);
                if (isAdded) {
                    ++count;
                }
                return isAdded;
            }
            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {

        /**
         * A private lock object, so outside code that synchronizes on the pool cannot block these
         * calls.
         */
        private final Object lock = new Object();

        public SynchronizedPool(int perKeyCapacity, int maxPoolSize) {
            super(perKeyCapacity, maxPoolSize);
        }

        @Override
        public T acquire(String key) {
            synchronized (lock) {
                return super.acquire(key);
            }
        }

        @Override
        public boolean release(String key, T element) {
            synchronized (lock) {
                return super.release(key, element);
            }
        }
    }
}
