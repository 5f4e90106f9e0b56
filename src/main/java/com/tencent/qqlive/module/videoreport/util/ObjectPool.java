/*
 * Static per-type pools of reusable report objects: obtain pops a recycled object or creates a new
 * one, and recycle clears an object and pushes it back.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.util.SparseArray;

import com.tencent.qqlive.module.videoreport.data.ReportData;
import com.tencent.qqlive.module.videoreport.element.ElementData;

import java.util.ArrayDeque;

/**
 * 按类型复用上报对象：6 为 ReportData，8 为 ElementData. 池空时新建，回收时清空.
 */
public class ObjectPool {
    /**
     * Cap per type; an object recycled into a full pool is dropped and left to the garbage
     * collector.
     */
    private static final int MAX_POOL_SIZE = 20;
    private static final SparseArray<ArrayDeque<Object>> POOLS = new SparseArray<>();

    public static Object obtain(int type) {
        synchronized (POOLS) {
            ArrayDeque<Object> pool = POOLS.get(type);
            if (pool != null && !pool.isEmpty()) {
                return pool.pop();
            }
        }
        // Created outside the lock; any type other than 6 or 8 gives null when its pool is empty.
        return type == 6 ? new ReportData() : type == 8 ? new ElementData() : null;
    }

    public static void recycle(Object object, int type) {
        if (object == null) {
            return;
        }
        // Cleared before it enters the pool, so the next obtain gets an object with no stale data.
        if (object instanceof ReportData) {
            ((ReportData) object).clear();
        } else if (object instanceof ElementData) {
            ((ElementData) object).setId(null);
            ((ElementData) object).setParams(null);
        }
        synchronized (POOLS) {
            ArrayDeque<Object> pool = POOLS.get(type);
            if (pool == null) {
                pool = new ArrayDeque<>();
                POOLS.put(type, pool);
            }
            // The contains check stops the same object being pushed twice, which would let two
            // callers obtain it at once.
            if (pool.size() < MAX_POOL_SIZE && !pool.contains(object)) {
                pool.push(object);
            }
        }
    }
}
