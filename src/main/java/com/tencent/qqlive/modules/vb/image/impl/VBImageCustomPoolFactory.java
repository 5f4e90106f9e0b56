/*
 * Builds Fresco PoolFactory objects whose small-byte-array pool uses a single bucket size and a
 * logging stats tracker. The no-argument get uses fixed values: 16 KiB arrays, up to 128 kept in
 * that bucket, and 2 MiB for both caps. The four-argument get takes these values from the caller.
 * Both attach a tracker that always logs soft-cap and hard-cap hits as warnings. It logs each
 * allocation, free, reuse and release only when VBImageScheduleManager reports debug mode.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.util.Log;
import android.util.SparseIntArray;

import com.facebook.imagepipeline.memory.BasePool;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;

public class VBImageCustomPoolFactory {
    // 默认桶内可缓存的数组数量
    private static final int DEFAULT_BUCKET_SIZE = 128;
    // 初始单个缓存长度
    private static final int DEFAULT_IO_BUFFER_SIZE = 16 * 1024; // 16 KiB
    // 最多容纳多少小的byte[]
    private static final int MAX_SIZE_SOFT_CAP = 2 * 1024 * 1024; // 2 MiB
    // 最多容纳多少小的byte[]
    private static final int MAX_SIZE_HARD_CAP = 2 * 1024 * 1024; // 2 MiB

    private static final String TAG = "VBImageCustomPoolFactory";

    public static PoolFactory get() {
        SparseIntArray bucketSizes = new SparseIntArray();
        // One bucket keyed by array length: 16 KiB arrays, with at most 128 of them kept, and 128
        // × 16 KiB = 2 MiB, which matches the caps.
        bucketSizes.put(DEFAULT_IO_BUFFER_SIZE, DEFAULT_BUCKET_SIZE);
        return new PoolFactory(
                PoolConfig.newBuilder()
                        .setSmallByteArrayPoolParams(new PoolParams(MAX_SIZE_HARD_CAP, MAX_SIZE_SOFT_CAP, bucketSizes))
                        .setSmallByteArrayPoolStatsTracker(getDefaultPoolStatsTracker())
                        .build());
    }

    private static PoolStatsTracker getDefaultPoolStatsTracker() {
        return new PoolStatsTracker() {
            private static final String TAG = "DefaultPoolStatsTracker";

            @Override
            public void setBasePool(BasePool basePool) {
                if (VBImageScheduleManager.getInstance().isDebug()) {
                    // The isDebug check keeps the per-event string building out of non-debug runs,
                    // which matters for onAlloc and onFree, since those fire on every allocation
                    // and free.
                    Log.d(TAG, "method setBasePool >>> basePool = " + basePool.toString());
                }
            }

            @Override
            public void onSoftCapReached() {
                // Cap warnings are logged regardless of debug mode, since they signal pool
                // pressure rather than routine traffic.
                Log.w(TAG, "method onSoftCapReached");
            }

            @Override
            public void onHardCapReached() {
                Log.w(TAG, "method onHardCapReached");
            }

            @Override
            public void onAlloc(int bucketedSize) {
                if (VBImageScheduleManager.getInstance().isDebug()) {
                    Log.d(TAG, "method onAlloc >>> size = " + bucketedSize);
                }
            }

            @Override
            public void onFree(int bucketedSize) {
                if (VBImageScheduleManager.getInstance().isDebug()) {
                    Log.d(TAG, "method onFree >>> sizeInBytes = " + bucketedSize);
                }
            }

            @Override
            public void onValueReuse(int bucketedSize) {
                if (VBImageScheduleManager.getInstance().isDebug()) {
                    Log.d(TAG, "method onValueReuse >>> bucketedSize = " + bucketedSize);
                }
            }

            @Override
            public void onValueRelease(int bucketedSize) {
                if (VBImageScheduleManager.getInstance().isDebug()) {
                    Log.d(TAG, "method onValueRelease >>> sizeInBytes = " + bucketedSize);
                }
            }
        };
    }


    /**
     * Arguments come in the order buffer size, bucket count, hard cap, soft cap; bucketSize is the
     * number of arrays kept for IOBufferSize, not a byte length.
     */
    public static PoolFactory get(int IOBufferSize,int bucketSize, int hardCap, int softCap) {
        SparseIntArray bucketSizes = new SparseIntArray();
        bucketSizes.put(IOBufferSize, bucketSize);
        return new PoolFactory(
                PoolConfig.newBuilder()
                        .setSmallByteArrayPoolParams(new PoolParams(softCap, hardCap, bucketSizes))
                        .setSmallByteArrayPoolStatsTracker(getDefaultPoolStatsTracker())
                        .build());
    }

}
