/*
 * Reports the collected monitor samples, either automatically or under a named scene, as lists of
 * FPS, memory and CPU data, and names the data key under which the captures file new samples.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import java.util.List;

/**
 * IMonitorDataReport: the operations that its implementations in the project provide.
 */
public interface IMonitorDataReport {
    void doDataAutoReport(List<VBFpsCollectData> fpsCollectDataList, List<VBMemoryCollectData> memoryCollectData, List<VBCpuCollectData> cpuCollectData);

    void doDataManualReport(String sceneName, List<VBFpsCollectData> fpsCollectDataList, List<VBMemoryCollectData> memoryCollectData, List<VBCpuCollectData> cpuCollectData);

    /**
     * The captures ask for this at each sample; a null key makes them drop that sample.
     */
    String getDataKey();
}
