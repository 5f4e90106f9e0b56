package com.tencent.qqlive.modules.vb.resourcemonitor.export;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

/**
 * 功能：Cpu采集数据，Cpu使用率与线程数
 */
public class VBCpuCollectData {
    /**
     * SynchronizedPool lets obtain and recycle run on different threads; it keeps at most 50 idle
     * instances and drops any release beyond that.
     */
    private static final Pools.Pool<VBCpuCollectData> POOL = new Pools.SynchronizedPool<>(50);
    private long mCurTimeStamp;
    private float mCpuUsage;
    private int mJavaThreadCount;
    private int mAllThreadCount;

    private VBCpuCollectData() {
    }

    /**
     * Pooled CPU sample: obtain reuses an idle instance from the shared pool, or allocates one
     * when the pool is empty, and fills in the timestamp, CPU usage and both thread counts;
     * recycle hands it back for the next obtain.
     */
    public static VBCpuCollectData obtain(long curTimeStamp, float cpuUsage, int javaThreadCount, int allThreadCount) {
        VBCpuCollectData data = POOL.acquire();
        if (data == null) {
            data = new VBCpuCollectData();
        }
        // Every field is overwritten here, so a reused instance carries nothing over from its
        // earlier sample.
        data.mCurTimeStamp = curTimeStamp;
        data.mCpuUsage = cpuUsage;
        data.mJavaThreadCount = javaThreadCount;
        data.mAllThreadCount = allThreadCount;
        return data;
    }

    /** A double release is only logged. */
    public static void recycle(@Nullable VBCpuCollectData data) {
        if (data == null) {
            return;
        }
        // Once recycled, the caller must stop reading the instance, because a later obtain may
        // refill it with another sample.
        try {
            POOL.release(data);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public long getCurTimeStamp() {
        return mCurTimeStamp;
    }

    public float getCpuUsage() {
        return mCpuUsage;
    }

    public int getJavaThreadCount() {
        return mJavaThreadCount;
    }

    public int getAllThreadCount() {
        return mAllThreadCount;
    }

    @Override
    public String toString() {
        return "VBCpuCollectData{curTimeStamp=" + mCurTimeStamp + ", cpuUsage=" + mCpuUsage
                + ", javaThreadCount=" + mJavaThreadCount + ", allThreadCount=" + mAllThreadCount + "}";
    }
}
