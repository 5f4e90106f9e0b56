/*
 * Holds one FPS sample in an object taken from a shared pool. obtain either takes an idle instance
 * from a synchronized pool of at most 50 or allocates a new one, and then overwrites all five
 * fields. recycle hands the instance back to the pool. Because a later obtain may hand the same
 * object to another caller and overwrite its values, a caller must stop reading an instance once
 * it has recycled it.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.export;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * 功能：Fps帧率数据
 */
public class VBFpsFrameData {
    /**
     * SynchronizedPool locks around acquire and release, so samples can be obtained and recycled
     * from different threads. It keeps at most 50 idle instances; once it is full, release returns
     * false and the extra instance is left for the garbage collector.
     */
    private static final Pools.Pool<VBFpsFrameData> POOL = new Pools.SynchronizedPool<>(50);
    private long mFrameTime;
    private long mSkippedFrameTime;
    private double mFrameCount;
    private double mAvgSkippedFrameRate;//平均跳帧率
    private double mAvgFrameRate;//平均帧率

    /**
     * A reused instance gets every field overwritten here, so no value from its previous use
     * survives. This is why each field must be assigned on both the fresh and the reused path.
     */
    public static VBFpsFrameData obtain(long frameTime, long skippedFrameTime, double frameCount, double avgFrameRate, double avgSkippedFrameRate) {
        VBFpsFrameData frameData = POOL.acquire();
        if (frameData == null) {
            frameData = new VBFpsFrameData();
        }
        frameData.mFrameTime = frameTime;
        frameData.mSkippedFrameTime = skippedFrameTime;
        frameData.mFrameCount = frameCount;
        frameData.mAvgFrameRate = avgFrameRate;
        frameData.mAvgSkippedFrameRate = avgSkippedFrameRate;

        return frameData;
    }

    /**
     * Pools.SimplePool.release throws IllegalStateException when the instance is already in the
     * pool. Catching it means recycling the same sample twice only prints a stack trace instead of
     * crashing.
     */
    public static void recycle(VBFpsFrameData fpsFrameData) {
        try {
            POOL.release(fpsFrameData);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public double getAvgFrameRate() {
        return mAvgFrameRate;
    }

    public double getAvgSkippedFrameRate() {
        return mAvgSkippedFrameRate;
    }

    public double getFrameCount() {
        return mFrameCount;
    }

    public long getFrameTime() {
        return mFrameTime;
    }

    public long getSkippedFrameTime() {
        return mSkippedFrameTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "FpsFrameData{" +
                "mFrameTime=" + mFrameTime +
                ", mFrameCount=" + mFrameCount +
                ", mAvgSkippedFrameRate=" + mAvgSkippedFrameRate +
                ", mAvgFrameRate=" + mAvgFrameRate +
                '}';
    }
}
