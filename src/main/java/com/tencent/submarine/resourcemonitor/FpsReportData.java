/*
 * Holds one summarized FPS result, the max and min frame rates and a smooth-frame time, together
 * with the VBFpsCollectData sample it belongs to. Instances are pooled: obtain reuses a released
 * instance or allocates a new one and overwrites all four fields. recycle hands the wrapped
 * collect data back to its own pool before releasing the wrapper, so neither one may be used after
 * recycle.
 */
package com.tencent.submarine.resourcemonitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;

// fps的汇总帧率信息
public class FpsReportData {

    private double maxFps;
    private double minFps;
    private long smoothFrameTime;
    private VBFpsCollectData mVBFpsCollectData;
    /**
     * Keeps at most five idle instances. Releasing into a full pool drops the instance, and
     * releasing one that is already in the pool throws, so recycling the same object twice fails.
     */
    private static final Pools.SimplePool<FpsReportData> POOL = new Pools.SimplePool<>(5);

    public static FpsReportData obtain(@NonNull VBFpsCollectData vbFpsCollectData,
            double maxFps, double minFps, long smoothFrameTime) {
        FpsReportData fpsReportData = POOL.acquire();
        if (fpsReportData == null) {
            fpsReportData = new FpsReportData();
        }
        fpsReportData.setVBFpsCollectData(vbFpsCollectData);
        fpsReportData.setMaxFps(maxFps);
        fpsReportData.setMinFps(minFps);
        fpsReportData.setSmoothFrameTime(smoothFrameTime);
        return fpsReportData;
    }

    public static void recycle(@Nullable FpsReportData dataWrap) {
        if (dataWrap == null) {
            return;
        }
        VBFpsCollectData.recycle(dataWrap.getVBFpsCollectData());
        POOL.release(dataWrap);
    }

    public double getMaxFps() {
        return maxFps;
    }

    public double getMinFps() {
        return minFps;
    }

    public long getSmoothFrameTime() {
        return smoothFrameTime;
    }

    public VBFpsCollectData getVBFpsCollectData() {
        return mVBFpsCollectData;
    }

    public void setMaxFps(double maxFps) {
        this.maxFps = maxFps;
    }

    public void setMinFps(double minFps) {
        this.minFps = minFps;
    }

    public void setSmoothFrameTime(long smoothFrameTime) {
        this.smoothFrameTime = smoothFrameTime;
    }

    public void setVBFpsCollectData(
            VBFpsCollectData mVBFpsCollectData) {
        this.mVBFpsCollectData = mVBFpsCollectData;
    }
}
