/*
 * Builds Fresco PoolFactory objects whose small byte array pool has a single bucket of fixed-size
 * buffers and a stats tracker that logs pool activity. The no-argument get uses 16384-byte
 * buffers, at most 128 free ones kept, and 2097152 bytes for both caps. 128 × 16384 = 2097152, so
 * the bucket limit and the caps agree. The four-argument get lets the caller choose all four
 * numbers. The result is meant for ImageLibConfig.setPoolFactory before initialization.
 */
package com.tencent.qqlive.imagelib;

import android.util.Log;
import android.util.SparseIntArray;

import com.facebook.imagepipeline.memory.BasePool;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

public class ImageLibPoolFactory {

    private static final String TAG = "ImageLibPoolFactory";
    private static final int DEFAULT_BUCKET_SIZE = 128;
    private static final int DEFAULT_IO_BUFFER_SIZE = 16 * 1024;
    private static final int MAX_SIZE_HARD_CAP = 2 * 1024 * 1024;
    private static final int MAX_SIZE_SOFT_CAP = 2 * 1024 * 1024;

    public ImageLibPoolFactory() {
    }

    public static PoolFactory get() {
        // Maps buffer size to the largest number of free buffers of that size the pool keeps, here
        // 16384 → 128.
        SparseIntArray BUCKETS = new SparseIntArray();
        BUCKETS.put(DEFAULT_IO_BUFFER_SIZE, DEFAULT_BUCKET_SIZE);

        // Hard and soft caps are both 2097152 bytes, so the order of the first two constructor
        // arguments makes no difference here.
        PoolParams mSmallByteArrayParams = new PoolParams(MAX_SIZE_HARD_CAP, MAX_SIZE_SOFT_CAP, BUCKETS);
        PoolConfig.Builder poolBuilder = PoolConfig.newBuilder();
        PoolConfig poolConfig = poolBuilder
                .setSmallByteArrayPoolParams(mSmallByteArrayParams)
                .setSmallByteArrayPoolStatsTracker(getDefaultPoolStatsTracker())
                .build();
        return new PoolFactory(poolConfig);
    }

    private static PoolStatsTracker getDefaultPoolStatsTracker() {
        // Cap events are always logged at warning level. The other callbacks log only when
        // ImageLibConfig.isDebuggable is true, which is false until ImageLibConfig has been
        // initialized with a debuggable app context.
        return new PoolStatsTracker() {
            @Override
            public void onHardCapReached() {
                Log.w(TAG, "method onHardCapReached");
            }

            @Override
            public void onSoftCapReached() {
                Log.w(TAG, "method onSoftCapReached");
            }

            @Override
            public void onAlloc(int size) {
                if (ImageLibConfig.isDebuggable()) {
                    Log.d(TAG, "method onAlloc >>> size = " + size);
                }
            }

            @Override
            public void onFree(int sizeInBytes) {
                if (ImageLibConfig.isDebuggable()) {
                    Log.d(TAG, "method onFree >>> sizeInBytes = " + sizeInBytes);
                }
            }

            @Override
            public void onValueReuse(int bucketedSize) {
                if (ImageLibConfig.isDebuggable()) {
                    Log.d(TAG, "method onValueReuse >>> bucketedSize = " + bucketedSize);
                }
            }

            @Override
            public void onValueRelease(int sizeInBytes) {
                if (ImageLibConfig.isDebuggable()) {
                    Log.d(TAG, "method onValueRelease >>> sizeInBytes = " + sizeInBytes);
                }
            }

            @Override
            public void setBasePool(BasePool basePool) {
                if (ImageLibConfig.isDebuggable()) {
                    Log.d(TAG, "method setBasePool >>> basePool = " + basePool.toString());
                }
            }
        };
    }

    /**
     * Lets the caller choose the bucket's buffer size, how many free buffers to keep and the two
     * byte caps. For example, get(8192, 64, 1048576, 1048576) keeps up to 64 buffers of 8192
     * bytes, 524288 bytes in all.
     */
    public static PoolFactory get(int ioBufferSize, int bucketSize, int maxSizeHardCap, int maxSizeSoftCap) {
        SparseIntArray BUCKETS = new SparseIntArray();
        BUCKETS.put(ioBufferSize, bucketSize);

        // The soft cap is passed as the first PoolParams argument and the hard cap as the second,
        // the reverse of the order of this method's own parameters.
        PoolParams mSmallByteArrayParams = new PoolParams(maxSizeSoftCap, maxSizeHardCap, BUCKETS);
        PoolConfig.Builder poolBuilder = PoolConfig.newBuilder();
        PoolConfig poolConfig = poolBuilder
                .setSmallByteArrayPoolParams(mSmallByteArrayParams)
                .setSmallByteArrayPoolStatsTracker(getDefaultPoolStatsTracker())
                .build();
        return new PoolFactory(poolConfig);
    }
}
