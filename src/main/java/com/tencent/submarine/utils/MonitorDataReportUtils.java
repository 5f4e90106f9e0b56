/*
 * Turns averaged CPU, memory and frame-rate samples into parameter maps and sends them as
 * analytics events on a background thread, subject to a global sample rate. Each report first
 * looks up the current page's reporting parameters and merges them over the monitor fields. It
 * then recycles the data objects it was given, so callers must not use those objects after the
 * call. The common report nests the CPU, memory and FPS maps under their own keys, while the scene
 * report flattens the FPS map into one level together with the caller's extra parameters.
 */
package com.tencent.submarine.utils;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.inner.VideoReportInner;
import com.tencent.qqlive.module.videoreport.page.VideoReportPageInfo;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsSkippedFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.resourcemonitor.FpsReportData;
import com.tencent.submarine.resourcemonitor.ResourceMonitorManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 监控数据上报工具类
 */
public class MonitorDataReportUtils {
    private final static String TAG = "MonitorDataReportUtils";

    /**
     * 场景上报
     */
    private final static String SCENE_MONITOR_EVENT = "res_scene_monitor";

    /**
     * 资源监控的通用上报
     */
    private final static String COMMON_MONITOR_EVENT = "vb_res_monitor";

    /**
     * 1s
     */
    private final static float ONE_SECOND = 1000000000.0f;

    /**
     * 两位小数
     */
    private final static DecimalFormat DECIMAL_FORMAT_TWO = new DecimalFormat("0.00");

    /**
     * 四位小数
     */
    private final static DecimalFormat DECIMAL_FORMAT_FOUR = new DecimalFormat("0.0000");

    /**
     * 6位小数
     */
    private final static DecimalFormat DECIMAL_FORMAT_SIX = new DecimalFormat("0.000000");

    /**
     * Returns an empty map rather than null when the data is missing or CPU usage is exactly 0, so
     * the common report still carries a "cpu" entry. Otherwise usage is formatted to two decimals,
     * so 12.3456 becomes "12.35", and the thread counts become plain integer strings.
     */
    private static HashMap<String, Object> getCpuReportMap(VBCpuCollectData cpuCollectData) {
        HashMap<String, Object> params = new HashMap<>(3);
        if (cpuCollectData == null || cpuCollectData.getCpuUsage() == 0) {
            QQLiveLog.e(TAG, "[getCpuReportMap] params invalid " + (cpuCollectData == null));
            return params;
        }

        float cpuUsage = cpuCollectData.getCpuUsage();
        int javaThreadCount = cpuCollectData.getJavaThreadCount();
        int allThreadCount = cpuCollectData.getAllThreadCount();

        String avgCpuUsage = DECIMAL_FORMAT_TWO.format(cpuUsage);
        String avgJavaThreadCount = String.valueOf(javaThreadCount);
        String avgAllThreadCount = String.valueOf(allThreadCount);

        params.put("cpu_usage", avgCpuUsage);
        params.put("total_thread_count", avgJavaThreadCount);
        params.put("javanative_thread_count", avgAllThreadCount);
        return params;
    }

    /**
     * Public because the scene report reuses it. Returns an empty map when either the report data
     * or its collect data is null. Ratio fields are formatted as stored; data built by
     * MonitorDataProcessor already holds them multiplied by 100.
     */
    public static HashMap<String, Object> getFpsReportMap(FpsReportData reportData) {
        HashMap<String, Object> params = new HashMap<>(17);
        if (reportData == null || reportData.getVBFpsCollectData() == null) {
            QQLiveLog.i(TAG, "[getFpsReportMap] param invalid " + (reportData == null));
            return params;
        }
        VBFpsCollectData collectData = reportData.getVBFpsCollectData();
        double maxFps = reportData.getMaxFps();
        double minFps = reportData.getMinFps();
        long smoothFrameTime = reportData.getSmoothFrameTime();
        VBFpsFrameData vbFpsFrameData = collectData.getFpsFrameData();
        // level 1
        VBFpsSkippedFrameData vbFpsSkippedFrameLevel1 = collectData.getSkippedFrameDataLevelOne();
        // level 2
        VBFpsSkippedFrameData vbFpsSkippedFrameLevel2 = collectData.getSkippedFrameDataLevelTwo();
        //  smooth update
        VBFpsSkippedFrameData vbFpsSkippedFrameSmooth = collectData.getSmoothFrameData();

        params.put("average_fps", DECIMAL_FORMAT_FOUR.format(vbFpsFrameData.getAvgFrameRate()));
        // level 1 update
        params.put("level1_skipped_frame_count", String.valueOf(vbFpsSkippedFrameLevel1.getSkippedFrameCount()));
        // Dividing by ONE_SECOND (1e9) turns nanosecond durations into seconds, so 16,666,667
        // becomes "0.016667".
        params.put("level1_skipped_frame_interval", DECIMAL_FORMAT_SIX.format(vbFpsSkippedFrameLevel1.getSkippedFrameTime() / ONE_SECOND));
        params.put("level1_skipped_frame_ratio", DECIMAL_FORMAT_TWO.format(vbFpsSkippedFrameLevel1.getAvgSkippedFrameRate()));
        // level 2 update
        params.put("level2_skipped_frame_count", String.valueOf(vbFpsSkippedFrameLevel2.getSkippedFrameCount()));
        params.put("level2_skipped_frame_interval", DECIMAL_FORMAT_SIX.format(vbFpsSkippedFrameLevel2.getSkippedFrameTime() / ONE_SECOND));
        params.put("level2_skipped_frame_ratio", DECIMAL_FORMAT_TWO.format(vbFpsSkippedFrameLevel2.getAvgSkippedFrameRate()));

        params.put("max_fps", DECIMAL_FORMAT_FOUR.format(maxFps));
        params.put("min_fps", DECIMAL_FORMAT_FOUR.format(minFps));
        // smooth update
        params.put("normal_smooth_frame_count", String.valueOf(vbFpsSkippedFrameSmooth.getSkippedFrameCount()));
        params.put("normal_smooth_frame_interval", DECIMAL_FORMAT_SIX.format(vbFpsSkippedFrameSmooth.getSkippedFrameTime() / ONE_SECOND));
        params.put("normal_smooth_frame_ratio", DECIMAL_FORMAT_TWO.format(vbFpsSkippedFrameSmooth.getAvgSkippedFrameRate()));

        params.put("skipped_frame_interval", DECIMAL_FORMAT_SIX.format(vbFpsFrameData.getSkippedFrameTime() / ONE_SECOND));
        params.put("skipped_frame_ratio", DECIMAL_FORMAT_TWO.format(vbFpsFrameData.getAvgSkippedFrameRate()));
        params.put("smooth_frame_interval", DECIMAL_FORMAT_SIX.format(smoothFrameTime / ONE_SECOND));
        params.put("total_frame_interval", DECIMAL_FORMAT_SIX.format(vbFpsFrameData.getFrameTime() / ONE_SECOND));
        params.put("device_max_fps", String.valueOf(ResourceMonitorManager.mDeviceRate));
        return params;
    }

    /**
     * Sizes are divided by 1024. Total and device memory are divided as floats and formatted to
     * two decimals, so 1536 becomes "1.50". VSS size and peak use long division and are stored as
     * Long values rather than strings, so 1536 becomes 1.
     */
    private static HashMap<String, Object> getMemoryReportMap(VBMemoryCollectData memoryCollectData) {
        HashMap<String, Object> params = new HashMap<>(4);
        if (memoryCollectData == null) {
            return params;
        }
        float avgMemoryTotalSize = memoryCollectData.getTotalSize() / 1024.0f;
        float avgMemoryDeviceSize = memoryCollectData.getDeviceMem() / 1024.0f;
        long avgMemoryVssSize = memoryCollectData.getVssSize() / 1024;
        long avgMemoryVssPeak = memoryCollectData.getVssPeak() / 1024;
        String memoryTotalSize = DECIMAL_FORMAT_TWO.format(avgMemoryTotalSize);
        String memoryDeviceSize = DECIMAL_FORMAT_TWO.format(avgMemoryDeviceSize);

        params.put("memory_usage", memoryTotalSize);
        params.put("memory_device", memoryDeviceSize);
        params.put("memory_vsssize", avgMemoryVssSize);
        params.put("memory_vsspeak", avgMemoryVssPeak);
        return params;
    }

    /**
     * 通用数据上报
     *
     * @param pageId         页面id
     * @param vc             当前vc
     * @param vbCpuData      cpu数据
     * @param vbMemData      内存数据
     * @param fpsReportData  帧率数据
     */
    @SuppressWarnings("unchecked")
    public static void reportCommonData(String pageId, String vc, VBCpuCollectData vbCpuData, VBMemoryCollectData vbMemData, FpsReportData fpsReportData) {
        // Null here means no page parameters were obtained; the finally block then replaces it
        // with an empty map.
        Map<String, Object> pgReportData = null;
        try {
            VideoReportPageInfo pageInfo = VideoReportInner.getInstance().getPageInfo();
            // With no current page, or no parameters for its view, nothing is reported, and the
            // data objects are recycled before returning.
            if (pageInfo == null || pageInfo.pageView == null) {
                VBCpuCollectData.recycle(vbCpuData);
                VBMemoryCollectData.recycle(vbMemData);
                FpsReportData.recycle(fpsReportData);
                return;
            }
            pgReportData = VideoReport.paramsForView(pageInfo.pageView);
            if (pgReportData == null) {
                VBCpuCollectData.recycle(vbCpuData);
                VBMemoryCollectData.recycle(vbMemData);
                FpsReportData.recycle(fpsReportData);
                return;
            }
        } catch (Exception e) {
            // An exception while reading page info does not abort the call: the finally block
            // supplies an empty map, and the report goes on with only the monitor fields.
            QQLiveLog.e(TAG, "[reportData] pageInfo: " + e.getMessage());
        } finally {
            // 获取页面参数异常时以空参数继续上报
            if (pgReportData == null) {
                pgReportData = new HashMap<>();
            }
        }
        // Values put here are formatted strings and numbers copied out of the data objects, so
        // recycling those objects after handing params to the background thread does not change
        // the report. device64 is reported as 1 or 0 and app64 as 1 or 2, and a null flag counts
        // as false.
        HashMap<String, Object> params = new HashMap<>(7);
        // 帧率
        params.put("fps", getFpsReportMap(fpsReportData));
        // page id
        params.put("res_page_id", pageId);

        // view id
        params.put("res_cur_vc", vc);
        // cpu 数据
        params.put("cpu", getCpuReportMap(vbCpuData));
        // 是否是64位设备
        params.put("device64", ResourceMonitorManager.sDeviceSupportIs64Bit != null && ResourceMonitorManager.sDeviceSupportIs64Bit ? 1 : 0);
        // 是否是64应用
        params.put("app64", ResourceMonitorManager.sProcessIs64Bit != null && ResourceMonitorManager.sProcessIs64Bit ? 1 : 2);

        // 内存
        params.put("memory", getMemoryReportMap(vbMemData));

        // Page parameters are merged last, so any key they share with the monitor fields
        // overwrites the monitor value.
        params.putAll(pgReportData);
        // The event is sent only when SamplingUtils accepts this call at the configured rate; the
        // data is recycled either way.
        if (SamplingUtils.isSampling(ResourceMonitorManager.mSampleRate)) {
            VideoReportUtils.reportEventInNewThread(COMMON_MONITOR_EVENT, params);
        }

        // 数据回收
        VBCpuCollectData.recycle(vbCpuData);
        VBMemoryCollectData.recycle(vbMemData);
        FpsReportData.recycle(fpsReportData);
    }

    /**
     * 场景帧率数据上报
     *
     * @param extraParams 额外参数
     * @param reportData  帧率数据
     */
    @SuppressWarnings("unchecked")
    public static void reportSceneFpsData(String pageId, String vc, Map<String, Object> extraParams, FpsReportData reportData) {
        // When getPageInfo returns null, dereferencing it throws into the catch, which continues
        // with empty page parameters; only a null map from paramsForView ends the call early,
        // after the data is recycled.
        Map<String, Object> pgReportData;
        try {
            VideoReportPageInfo pageInfo = VideoReportInner.getInstance().getPageInfo();
            pgReportData = VideoReport.paramsForView(pageInfo.pageView);
            if (pgReportData == null) {
                FpsReportData.recycle(reportData);
                return;
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, "[reportData] pageInfo: " + e.getMessage());
            pgReportData = new HashMap<>();
        }
        // Later puts override earlier ones: extras can replace monitor_type, but res_page_id, the
        // flattened FPS fields and finally the page parameters take precedence over the extras.
        HashMap<String, Object> params = new HashMap<>(6);
        // 监控类型
        params.put("monitor_type", "scene_monitor");
        params.putAll(extraParams);
        params.put("res_page_id", pageId);
        params.putAll(getFpsReportMap(reportData));
        params.putAll(pgReportData);
        if (SamplingUtils.isSampling(ResourceMonitorManager.mSampleRate)) {
            VideoReportUtils.reportEventInNewThread(SCENE_MONITOR_EVENT, params);
        }
        FpsReportData.recycle(reportData);
    }
}
