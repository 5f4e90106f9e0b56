/*
 * Collapses a list of resource-monitor samples into one averaged sample for CPU, frame rate or
 * memory. Each method returns null for a null or empty list. Otherwise it sums every field in one
 * pass, divides by the list size and stamps the result with the current time. Integer and long
 * fields use truncating division, and some values are capped or scaled on the way out. Results are
 * built through the data types' obtain factories, and MonitorDataReportUtils later recycles them
 * after reporting.
 */
package com.tencent.submarine.utils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsSkippedFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.resourcemonitor.FpsReportData;

import java.util.List;

/**
 * 监控数据处理类
 */
public class MonitorDataProcessor {
    private final static String TAG = "MonitorDataProcessor";

    /**
     * 最大百分比
     */
    private final static int PERCENT = 100;

    /**
     * 最大的CPU值
     */
    private final static int MAX_CPU_VALUE = 100;

    /**
     * 最大的比率
     */
    private final static double MAX_RATIO_VALUE = 1;

    /**
     * Averages CPU usage as a float and both thread counts with integer division, then caps usage
     * at MAX_CPU_VALUE; usages 80 and 130 average to 105 and are returned as 100, while java
     * thread counts 3 and 4 give 7 / 2 = 3.
     */
    @Nullable
    public static VBCpuCollectData getAvgCpuData(@Nullable List<VBCpuCollectData> dataList) {
        if (Utils.isEmpty(dataList)) {
            QQLiveLog.i(TAG, "[getAvgCpuData] params invalid");
            return null;
        }
        int size = dataList.size();
        float totalCpuUsage = 0;
        int totalJavaThreadCount = 0;
        int totalAllThreadCount = 0;
        for (VBCpuCollectData cpuCollectData : dataList) {
            totalCpuUsage += cpuCollectData.getCpuUsage();
            totalJavaThreadCount += cpuCollectData.getJavaThreadCount();
            totalAllThreadCount += cpuCollectData.getAllThreadCount();
        }
        // 计算平均值
        float avgCpuUsage = totalCpuUsage / (float) size;
        avgCpuUsage = Math.min(MAX_CPU_VALUE, avgCpuUsage);
        int avgJavaThreadCount = totalJavaThreadCount / size;
        int avgAllThreadCount = totalAllThreadCount / size;

        return VBCpuCollectData.obtain(System.currentTimeMillis(), avgCpuUsage, avgJavaThreadCount, avgAllThreadCount);
    }

    /**
     * Averages every frame, skipped-frame and smooth-frame field across the samples. It also
     * tracks the highest and lowest per-sample average FPS, which are returned unaveraged
     * alongside the averaged data in one FpsReportData.
     */
    @Nullable
    public static FpsReportData getAvgFpsData(@Nullable List<VBFpsCollectData> dataList) {
        if (Utils.isEmpty(dataList)) {
            QQLiveLog.i(TAG, "[getAvgFpsData] params invalid");
            return null;
        }

        int size = dataList.size();
        // clipping 平均值
        double totalClipAvgFPS = 0;
        float totalClipFrameCount = 0;
        long totalClipFrameTime = 0;
        long totalClipSkippedFrameTime = 0;
        double totalClipAvgSkippedFrameRate = 0;
        // level 1 平均值
        float totalFrameCountLevel1 = 0;
        long totalFrameTimeLevel1 = 0;
        double totalAvgSkippedFrameRateLevel1 = 0;
        // level 2  平均值
        float totalFrameCountLevel2 = 0;
        long totalFrameTimeLevel2 = 0;
        double totalAvgSkippedFrameRateLevel2 = 0;
        // smooth 平均值
        float frameCountSmooth = 0;
        long frameTimeSmooth = 0;
        double totalAvgSkippedFrameRateSmooth = 0;
        // 统计数据
        double totalMaxFPS = Integer.MIN_VALUE;
        double totalMinFPS = Integer.MAX_VALUE;
        // Each sample must carry frame, level 1, level 2 and smooth data, since every getter
        // result is dereferenced directly.
        for (VBFpsCollectData collectData : dataList) {
            VBFpsFrameData vbFpsFrameData = collectData.getFpsFrameData();
            double clipAvgFPS = vbFpsFrameData.getAvgFrameRate();
            totalClipAvgFPS += clipAvgFPS;
            totalClipFrameCount += vbFpsFrameData.getFrameCount();
            totalClipSkippedFrameTime += vbFpsFrameData.getSkippedFrameTime();
            totalClipAvgSkippedFrameRate += vbFpsFrameData.getAvgSkippedFrameRate();
            totalMaxFPS = Math.max(clipAvgFPS, totalMaxFPS);
            totalMinFPS = Math.min(clipAvgFPS, totalMinFPS);
            totalClipFrameTime += vbFpsFrameData.getFrameTime();

            // 丢帧1级别
            VBFpsSkippedFrameData vbSkipFrameLevel1 = collectData.getSkippedFrameDataLevelOne();
            totalFrameCountLevel1 += vbSkipFrameLevel1.getSkippedFrameCount();
            totalFrameTimeLevel1 += vbSkipFrameLevel1.getSkippedFrameTime();
            totalAvgSkippedFrameRateLevel1 += vbSkipFrameLevel1.getAvgSkippedFrameRate();
            // 丢帧2级别
            VBFpsSkippedFrameData vbSkipFrameLevel2 = collectData.getSkippedFrameDataLevelTwo();
            totalFrameCountLevel2 += vbSkipFrameLevel2.getSkippedFrameCount();
            totalFrameTimeLevel2 += vbSkipFrameLevel2.getSkippedFrameTime();
            totalAvgSkippedFrameRateLevel2 += vbSkipFrameLevel2.getAvgSkippedFrameRate();
            // 平滑数据
            VBFpsSkippedFrameData vbSmoothFrameData = collectData.getSmoothFrameData();
            frameCountSmooth += vbSmoothFrameData.getSkippedFrameCount();
            totalAvgSkippedFrameRateSmooth += vbSmoothFrameData.getAvgSkippedFrameRate();
            frameTimeSmooth += vbSmoothFrameData.getSkippedFrameTime();
        }

        // 计算平均值
        double avgClipAvgFPS = totalClipAvgFPS / size;
        float avgClipFrameCount = totalClipFrameCount / size;
        // Long totals divide with truncation, so frame times 1000 and 1001 average to 1000.
        long avgClipSkippedFrameTime = totalClipSkippedFrameTime / size;
        long avgClipFrameTime = totalClipFrameTime / size;
        double avgClipAvgSkippedFrameRate = totalClipAvgSkippedFrameRate / size;

        long avgFrameTimeLevel1 = totalFrameTimeLevel1 / size;
        float avgFrameCountLevel1 = totalFrameCountLevel1 / size;
        double avgSkippedFrameRateLevel1 = totalAvgSkippedFrameRateLevel1 / size;

        long avgFrameTimeLevel2 = totalFrameTimeLevel2 / size;
        float avgFrameCountLevel2 = totalFrameCountLevel2 / size;
        double avgSkippedFrameRateLevel2 = totalAvgSkippedFrameRateLevel2 / size;

        long avgFrameTimeSmooth = frameTimeSmooth / size;
        float avgFrameCountSmooth = frameCountSmooth / size;
        double avgSkippedFrameRateSmooth = totalAvgSkippedFrameRateSmooth / size;

        // 大于最大值时取最大值
        avgSkippedFrameRateLevel1 = Math.min(1, avgSkippedFrameRateLevel1);
        // Only the level 1, level 2 and smooth ratios are capped at 1 here; the clip-wide
        // skipped-frame ratio is averaged but not capped.
        avgSkippedFrameRateLevel2 = Math.min(1, avgSkippedFrameRateLevel2);
        avgSkippedFrameRateSmooth = Math.min(1, avgSkippedFrameRateSmooth);

        // Each ratio is multiplied by PERCENT so the stored values are percentages: a capped ratio
        // of 1 becomes 100, and an average of 0.034 becomes 3.4.
        VBFpsSkippedFrameData vbClipSkippedFrameLevel1Data =
                VBFpsSkippedFrameData.obtain(avgFrameTimeLevel1, avgFrameCountLevel1, avgSkippedFrameRateLevel1 * PERCENT);
        VBFpsSkippedFrameData vbClipSkippedFrameLevel2Data =
                VBFpsSkippedFrameData.obtain(avgFrameTimeLevel2, avgFrameCountLevel2, avgSkippedFrameRateLevel2 * PERCENT);
        VBFpsSkippedFrameData vbSmoothFrameData =
                VBFpsSkippedFrameData.obtain(avgFrameTimeSmooth, avgFrameCountSmooth, avgSkippedFrameRateSmooth * PERCENT);
        VBFpsFrameData vbFpsFrameData = VBFpsFrameData.obtain(avgClipFrameTime, avgClipSkippedFrameTime, avgClipFrameCount,
                avgClipAvgFPS, avgClipAvgSkippedFrameRate * PERCENT);

        VBFpsCollectData vbFpsCollectData = VBFpsCollectData.obtain(System.currentTimeMillis(), vbFpsFrameData,
                vbClipSkippedFrameLevel1Data, vbClipSkippedFrameLevel2Data, vbSmoothFrameData);
        // Smooth time is the total frame time minus the skipped frame time, both read back from
        // the averaged frame data built above; 1,000,000,000 minus 120,000,000 gives 880,000,000.
        long smoothFrameTime = vbFpsFrameData.getFrameTime() - vbFpsFrameData.getSkippedFrameTime();
        return FpsReportData.obtain(vbFpsCollectData, totalMaxFPS, totalMinFPS, smoothFrameTime);
    }

    /**
     * Averages total size and device memory in double and truncates them to int, and averages VSS
     * size and peak with long division; the three middle obtain arguments are passed as 0 and are
     * not derived from the samples.
     */
    @Nullable
    public static VBMemoryCollectData getAvgMemoryData(@Nullable List<VBMemoryCollectData> dataList) {
        if (Utils.isEmpty(dataList)) {
            QQLiveLog.i(TAG, "[getAvgMemoryData] params invalid");
            return null;
        }

        long totalVssPeak = 0;
        long totalVssSize = 0;
        double totalDeviceMem = 0;
        double totalTotalMem = 0;

        int size = dataList.size();
        for (VBMemoryCollectData data : dataList) {
            totalTotalMem += data.getTotalSize();
            totalDeviceMem += data.getDeviceMem();
            totalVssSize += data.getVssSize();
            totalVssPeak += data.getVssPeak();
        }
        long curTime = System.currentTimeMillis();
        // 计算平均值
        return VBMemoryCollectData.obtain(curTime, (int) (totalTotalMem / size), 0, 0, 0, (int) (totalDeviceMem / size), totalVssSize / size, totalVssPeak / size);
    }
}
