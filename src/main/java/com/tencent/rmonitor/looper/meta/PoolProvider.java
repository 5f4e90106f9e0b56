/*
 * Hands out one of two lazily created RecyclablePool instances that share the same element class
 * and capacity: one for the main thread and its associated stack thread, and one for all other
 * threads. getPool picks a pool by the calling thread on each call, and the synchronized getters
 * make sure each pool is created at most once.
 */
package com.tencent.rmonitor.looper.meta;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.util.RecyclablePool;
import com.tencent.rmonitor.looper.provider.StackThreadProvider;

class PoolProvider {
    private final Class<? extends RecyclablePool.Recyclable> clz;
    private final int capacity;

    private volatile RecyclablePool mainThreadPool = null;
    private volatile RecyclablePool otherThreadPool = null;

    public PoolProvider(Class<? extends RecyclablePool.Recyclable> clz, int capacity) {
        this.clz = clz;
        this.capacity = capacity;
    }

    private synchronized RecyclablePool getMainThreadPool() {
        if (mainThreadPool == null) {
            mainThreadPool = new RecyclablePool(clz, capacity);
        }

        return mainThreadPool;
    }

    private synchronized RecyclablePool getOtherThreadPool() {
        if (otherThreadPool == null) {
            otherThreadPool = new RecyclablePool(clz, capacity);
        }

        return otherThreadPool;
    }

    /**
     * Counts the calling thread as main if it is the main looper thread or is the thread of the
     * looper that StackThreadProvider returns for the main thread.
     */
    private boolean isMonitoredThreadMainThread() {
        final Thread mainThread = Looper.getMainLooper().getThread();
        final Thread currentThread = Thread.currentThread();

        if (currentThread == mainThread) {
            return true;
        } else {
            return StackThreadProvider.getStackThreadLooper(mainThread).getThread() == currentThread;
        }
    }

    @NonNull
    public RecyclablePool getPool() {
        return isMonitoredThreadMainThread() ? getMainThreadPool() : getOtherThreadPool();
    }
}
