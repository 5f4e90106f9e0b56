/*
 * Holds SimplePool, a fixed-capacity stack of reusable objects. release pushes an object onto the
 * top and acquire pops the most recently released one, or returns null when the pool is empty. The
 * pool has no locking.
 */
package com.tencent.videolite.android.util.common;

/**
 * 对象缓存池，类似于Pools
 */
public class ObjectPool {

    public static class SimplePool<T> {
        private final Object[] items;
        private int size;

        public SimplePool(int maxPoolSize) {
            // Capacity must be at least 1; zero or a negative size throws.
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            } else {
                this.items = new Object[maxPoolSize];
            }
        }

        public T acquire() {
            if (this.size > 0) {
                int lastPooledIndex = this.size - 1;
                Object item = this.items[lastPooledIndex];
                // Clearing the slot means the pool no longer references the object it hands out.
                this.items[lastPooledIndex] = null;
                --this.size;
                return (T) item;
            } else {
                return null;
            }
        }

        public boolean release(T item) {
            // This is an identity scan over the occupied slots, so releasing the same object twice
            // throws, while an equal but distinct object is accepted.
            if (this.contains(item)) {
                throw new IllegalStateException("Already in the pool!");
            } else if (this.size < this.items.length) {
                this.items[this.size] = item;
                ++this.size;
                return true;
            } else {
                // When the pool is full the item is not kept; for example, with capacity 2 and two
                // items held, a third release returns false.
                return false;
            }
        }

        private boolean contains(T instance) {
            for (int i = 0; i < this.size; ++i) {
                if (this.items[i] == instance) {
                    return true;
                }
            }

            return false;
        }

    }
}
