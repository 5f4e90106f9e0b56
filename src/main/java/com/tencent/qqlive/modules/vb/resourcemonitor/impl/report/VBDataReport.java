/*
 * Runs periodic reporting on the main thread. start() reads the report sink and interval from
 * VBMonitorEngine and posts a runnable. Each interval, that runnable fetches the current key's
 * FPS, memory and CPU lists from VBCollectDataPack, passes them to the sink, then recycles and
 * clears them, so the next round reports only newer samples. close() stops the cycle, and
 * manualReport posts a one-off report for a given key.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.report;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.IMonitorDataReport;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;

import java.util.List;

/**
 * 定时上报数据用的
 */
public class VBDataReport {

    /**
     * Guards start and close against repeat calls. Each run also checks it first, so a run that is
     * already queued ends the cycle after close.
     */
    private boolean mIsStart;
    @Nullable
    private IMonitorDataReport mMonitorDataReport;
    @NonNull
    private final Handler mHandler;
    /**
     * Passed to postDelayed, so it is in milliseconds; it is read only in start().
     */
    private long mReportThreshold;
    private final Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStart) {
                mHandler.removeCallbacks(mReportRunnable);
                return;
            }
            String dataKey = null;
            if (mMonitorDataReport != null) {
                dataKey = mMonitorDataReport.getDataKey();
            }
            // With no sink or no current key, the round is skipped but the next one is still
            // scheduled, so reporting resumes once a key appears.
            if (dataKey == null) {
                mHandler.postDelayed(mReportRunnable, mReportThreshold);
                return;
            }
            List<VBFpsCollectData> fpsCollectDataList = VBCollectDataPack.getFpsCollectDataList(dataKey);
            List<VBMemoryCollectData> memoryCollectDataList = VBCollectDataPack.getMemoryCollectDataList(dataKey);
            List<VBCpuCollectData> cpuCollectDataList = VBCollectDataPack.getCpuCollectDataList(dataKey);

            if (mMonitorDataReport != null) {
                mMonitorDataReport.doDataAutoReport(fpsCollectDataList, memoryCollectDataList, cpuCollectDataList);
            }
            // Recycling comes after the sink call so the sink sees the samples before they return
            // to the pool; any list that is null is skipped.
            VBCollectDataPack.recycle(fpsCollectDataList, memoryCollectDataList, cpuCollectDataList);
            mHandler.postDelayed(mReportRunnable, mReportThreshold);
        }
    };

    public VBDataReport() {
        // Posting to the main looper means every report, periodic or manual, runs on the main
        // thread, one at a time.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 关闭定时上报功能
     */
    public void close() {
        if (!mIsStart) return;
        mIsStart = false;
        mHandler.removeCallbacks(mReportRunnable);
    }

    /**
     * 手动触发上报
     * @param dataKey 唯一标识一次采集时间
     */
    public void manualReport(@NonNull final String dataKey) {
        // This runs whether or not start() was called. Before start(), mMonitorDataReport is null,
        // so the key's lists are recycled without being reported.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<VBFpsCollectData> fpsCollectDataList = VBCollectDataPack.getFpsCollectDataList(dataKey);
                List<VBMemoryCollectData> memoryCollectDataList = VBCollectDataPack.getMemoryCollectDataList(dataKey);
                List<VBCpuCollectData> cpuCollectDataList = VBCollectDataPack.getCpuCollectDataList(dataKey);

                if (mMonitorDataReport != null) {
                    mMonitorDataReport.doDataManualReport(dataKey, fpsCollectDataList,
                            memoryCollectDataList, cpuCollectDataList);
                }
                VBCollectDataPack.recycle(fpsCollectDataList, memoryCollectDataList, cpuCollectDataList);
            }
        });
    }

    /**
     * 启动定时上报功能
     */
    public void start() {
        if (mIsStart) return;
        mMonitorDataReport = VBMonitorEngine.getDataReport();
        mReportThreshold = VBMonitorEngine.getReportConfig().getReportThreshold();
        mIsStart = true;
        // The first report comes one full interval after start, not at once.
        mHandler.postDelayed(mReportRunnable, mReportThreshold);
    }
}
