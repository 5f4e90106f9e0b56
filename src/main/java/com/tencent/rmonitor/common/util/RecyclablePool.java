package com.tencent.rmonitor.common.util;

import java.util.ArrayDeque;

/**
 * Keeps up to capacity recycled objects of one class for reuse; obtain creates a new one (by
 * the class's no-argument constructor) when the pool is empty.
 */
public class RecyclablePool {

    /**
     * An object that can be reset and reused.
     */
    public interface Recyclable {
        void reset();
    }

    private final Class<? extends Recyclable> clz;
    private final int capacity;
    private final ArrayDeque<Recyclable> pool = new ArrayDeque<>();

    public RecyclablePool(Class<? extends Recyclable> clz, int capacity) {
        this.clz = clz;
        this.capacity = capacity;
    }

    /**
     * A recycled instance, or a new one; null only when the class cannot be created.
     */
    public synchronized Recyclable obtain() {
        Recyclable item = pool.pollFirst();
        if (item != null) {
            return item;
        }
        try {
            return clz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resets item and keeps it unless the pool is full.
     */
    public synchronized void recycle(Recyclable item) {
        if (item == null || pool.size() >= capacity) {
            return;
        }
        item.reset();
        pool.addFirst(item);
    }

    public synchronized int size() {
        return pool.size();
    }
}
