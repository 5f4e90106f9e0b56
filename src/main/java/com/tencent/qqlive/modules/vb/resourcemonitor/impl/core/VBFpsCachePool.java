/*
 * Keeps up to a fixed number of released VBFpsCollectData objects in an array-backed stack for
 * reuse. The most recently released object is handed back first.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.core;

import androidx.core.util.Pools;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsSkippedFrameData;

/**
 * VBFpsCollectData 缓存池的简单实现
 */
public class VBFpsCachePool implements Pools.Pool<VBFpsCollectData> {

    /**
     * 池中对象存储，长度即最大容量
     */
    private final VBFpsCollectData[] mPool;

    /**
     * 当前池中对象的数量
     */
    private int mPoolSize;

    public VBFpsCachePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        mPool = new VBFpsCollectData[maxPoolSize];
    }

    /**
     * Identity comparison over the occupied slots only; the cost grows linearly with the pool
     * size.
     */
    private boolean isInPool(VBFpsCollectData instance) {
        for (int i = 0; i < mPoolSize; i++) {
            if (mPool[i] == instance) {
                return true;
            }
        }
        return false;
    }

    @Override
    public VBFpsCollectData acquire() {
        // Returns null when empty, so callers must create a new instance. For example, after
        // releasing a and then b into a pool of size 2, acquire returns b. Clearing the slot drops
        // the pool's reference to the object.
        if (mPoolSize > 0) {
            final int lastPooledIndex = mPoolSize - 1;
            VBFpsCollectData instance = mPool[lastPooledIndex];
            mPool[lastPooledIndex] = null;
            mPoolSize--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(VBFpsCollectData instance) {
        // Throws instead of storing the same object twice, which would let two acquirers share one
        // instance.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        // Nested frame data is recycled only when the object is actually stored. When the pool is
        // full, release returns false and leaves the object untouched.
        if (mPoolSize < mPool.length) {
            VBFpsFrameData.recycle(instance.getFpsFrameData());
            VBFpsSkippedFrameData.recycle(instance.getSkippedFrameDataLevelOne());
            VBFpsSkippedFrameData.recycle(instance.getSkippedFrameDataLevelTwo());
            VBFpsSkippedFrameData.recycle(instance.getSmoothFrameData());
            mPool[mPoolSize] = instance;
            mPoolSize++;
            return true;
        }
        return false;
    }

}
