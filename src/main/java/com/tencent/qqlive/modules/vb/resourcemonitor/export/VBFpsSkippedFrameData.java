/*
 * Holds one skipped-frame sample in an object taken from a shared pool. obtain reuses an idle
 * instance from a synchronized pool of at most 50, or allocates one, and then overwrites all three
 * fields. recycle returns the instance to the pool, after which a later obtain may overwrite it,
 * so a caller must not keep a reference once it has recycled the sample.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.export;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * 功能：Fps跳帧率数据
 */
public class VBFpsSkippedFrameData {
    /**
     * The pool is shared by every thread; it keeps at most 50 idle instances and drops extra
     * released ones.
     */
    private static final Pools.Pool<VBFpsSkippedFrameData> POOL = new Pools.SynchronizedPool<>(50);
    private long mSkippedFrameTime;
    private double mSkippedFrameCount;
    private double mAvgSkippedFrameRate;//平均跳帧率

    /**
     * All three fields are assigned on each call, so values from an instance's earlier use never
     * leak into the new sample.
     */
    public static VBFpsSkippedFrameData obtain(long skippedFrameTime, double skippedFrameCount, double avgSkippedFrameRate) {
        VBFpsSkippedFrameData skippedFrameData = POOL.acquire();
        if (skippedFrameData == null) {
            skippedFrameData = new VBFpsSkippedFrameData();
        }
        skippedFrameData.mSkippedFrameTime = skippedFrameTime;
        skippedFrameData.mSkippedFrameCount = skippedFrameCount;
        skippedFrameData.mAvgSkippedFrameRate = avgSkippedFrameRate;

        return skippedFrameData;
    }

    /**
     * A second release of an instance already in the pool makes the pool throw
     * IllegalStateException. That exception is caught here and only printed.
     */
    public static void recycle(VBFpsSkippedFrameData skippedFrameData) {
        try {
            POOL.release(skippedFrameData);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public double getAvgSkippedFrameRate() {
        return mAvgSkippedFrameRate;
    }

    public double getSkippedFrameCount() {
        return mSkippedFrameCount;
    }

    public long getSkippedFrameTime() {
        return mSkippedFrameTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "FpsSkippedFrameData{" +
                "mSkippedFrameTime=" + mSkippedFrameTime +
                ", mSkippedFrameCount=" + mSkippedFrameCount +
                ", mAvgSkippedFrameRate=" + mAvgSkippedFrameRate +
                '}';
    }
}
