/*
 * Pooled FPS sample: obtain reuses an idle instance from a synchronized pool of up to 50, or
 * allocates one, and stores the timestamp, the frame data and three skipped-frame records (level
 * one, level two and smooth); recycle returns the holder to the pool.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.export;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

/**
 * 功能：Fps采集数据，帧率、一级卡顿、二级卡顿与流畅度
 */
public class VBFpsCollectData {
    private static final Pools.Pool<VBFpsCollectData> POOL = new Pools.SynchronizedPool<>(50);
    private long mCurTimeStamp;
    /**
     * The nested frame objects are held by reference, and recycle pools only this holder, not
     * them.
     */
    private VBFpsFrameData mFpsFrameData;
    private VBFpsSkippedFrameData mSkippedFrameDataLevelOne;
    private VBFpsSkippedFrameData mSkippedFrameDataLevelTwo;
    private VBFpsSkippedFrameData mSmoothFrameData;

    private VBFpsCollectData() {
    }

    public static VBFpsCollectData obtain(long curTimeStamp, VBFpsFrameData fpsFrameData,
                                          VBFpsSkippedFrameData levelOne, VBFpsSkippedFrameData levelTwo,
                                          VBFpsSkippedFrameData smoothFrameData) {
        VBFpsCollectData data = POOL.acquire();
        if (data == null) {
            data = new VBFpsCollectData();
        }
        // Each field is overwritten, including with null when an argument is null, so nothing from
        // an earlier sample survives reuse.
        data.mCurTimeStamp = curTimeStamp;
        data.mFpsFrameData = fpsFrameData;
        data.mSkippedFrameDataLevelOne = levelOne;
        data.mSkippedFrameDataLevelTwo = levelTwo;
        data.mSmoothFrameData = smoothFrameData;
        return data;
    }

    /** A double release is only logged. */
    public static void recycle(@Nullable VBFpsCollectData data) {
        if (data == null) {
            return;
        }
        // After release the instance may be handed out again by obtain, so the caller must drop
        // its reference.
        try {
            POOL.release(data);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public long getCurTimeStamp() {
        return mCurTimeStamp;
    }

    public VBFpsFrameData getFpsFrameData() {
        return mFpsFrameData;
    }

    public VBFpsSkippedFrameData getSkippedFrameDataLevelOne() {
        return mSkippedFrameDataLevelOne;
    }

    public VBFpsSkippedFrameData getSkippedFrameDataLevelTwo() {
        return mSkippedFrameDataLevelTwo;
    }

    public VBFpsSkippedFrameData getSmoothFrameData() {
        return mSmoothFrameData;
    }

    @Override
    public String toString() {
        // The nested records appear through their own toString, or as "null" when absent.
        return "VBFpsCollectData{curTimeStamp=" + mCurTimeStamp + ", fpsFrameData=" + mFpsFrameData
                + ", levelOne=" + mSkippedFrameDataLevelOne + ", levelTwo=" + mSkippedFrameDataLevelTwo
                + ", smooth=" + mSmoothFrameData + "}";
    }
}
