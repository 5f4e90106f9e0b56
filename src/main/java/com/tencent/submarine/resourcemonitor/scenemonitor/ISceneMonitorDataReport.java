package com.tencent.submarine.resourcemonitor.scenemonitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.IMonitorDataReport;

import java.util.List;
import java.util.Map;

/**
 * Adds a params map to the monitor report so scene data such as the event trace, positions and
 * screen size travels with the samples. SceneMonitorEngine reports only when the configured report
 * implements this interface.
 */
public interface ISceneMonitorDataReport extends IMonitorDataReport {

    /**
     * 供 {@link SceneMonitorEngine} 调用, 执行手动数据上报
     *
     * @param sceneName           场景名称
     * @param params              手动上报时自带的参数
     * @param fpsCollectDataList  场景期间的帧率数据集合
     * @param memoryCollectData   内存数据
     * @param cpuCollectData      CPU 数据
     */
    void doDataManualReport(
            @NonNull String sceneName,
            @NonNull Map<String, Object> params,
            @Nullable List<VBFpsCollectData> fpsCollectDataList,
            @Nullable List<VBMemoryCollectData> memoryCollectData,
            @Nullable List<VBCpuCollectData> cpuCollectData
    );

    /**
     * 执行自动数据上报
     *
     * @param params              上报时自带的参数
     * @param fpsCollectDataList  期间的帧率数据集合
     * @param memoryCollectData   内存数据
     * @param cpuCollectData      CPU 数据
     */
    void doDataAutoReport(
            @NonNull Map<String, Object> params,
            @Nullable List<VBFpsCollectData> fpsCollectDataList,
            @Nullable List<VBMemoryCollectData> memoryCollectData,
            @Nullable List<VBCpuCollectData> cpuCollectData
    );
}
