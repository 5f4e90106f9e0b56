/*
 * Works out how close the virtual memory size is to a fixed MB ceiling; it is used for 32-bit
 * processes. initMemoryData turns the rate percentages and
 * RDMemoryMonitor.sVssMemoryMaximumThresholdMB into MB thresholds. observeVssMemory reads the
 * current VSS, computes the MB left under the ceiling and maps it to a level from 0 to 5. It
 * reports nonzero levels with source 2, forwards the level to RDMemoryMonitorManager and stores
 * VSS in bytes.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.MemoryInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.report.MemoryCleanReport;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.utils.VmUtils;

public class VssMemoryMonitor {

    private static final String TAG = "VssMemoryMonitor";

    private static float sVssMemoryTrimSlightThreshold = 0;
    private static float sVssMemoryTrimGeneralThreshold = 0;
    private static float sVssMemoryTrimSevereThreshold = 0;
    private static float sVssMemoryTrimEmergencyThreshold = 0;
    private static float sVssMemoryTrimImmediateThreshold = 0;

    public static void observeVssMemory(MemoryInfo memoryInfo) {
        float vssInMB = VmUtils.getVmSizeAndRssMB().getFirst();
        // A negative reading counts as unavailable: no level is computed, and vssInBytes keeps its
        // default.
        if (vssInMB < 0) {
            return;
        }
        // vss剩余值
        float leftMemory = RDMemoryMonitor.sVssMemoryMaximumThresholdMB - vssInMB;
        // Headroom is the configured ceiling minus the current VSS. With the default 3584 MB
        // ceiling and a VSS of 3300 MB, 284 MB is left.
        int trimLevel = calculateLevel(leftMemory);
        if (trimLevel > 0) {
            // 这里上报单位为MB
            MemoryCleanReport.reportCleanTrimResult(2, trimLevel,
                    leftMemory);
        }
        // Called even for MEMORY_SAFE; the manager ignores that level.
        RDMemoryMonitorManager.onTrimLevelCallback(trimLevel, 2);
        // 须统一单位为字节
        memoryInfo.vssInBytes = (long) (vssInMB * 1024 * 1024);
    }

    /**
     * Uses the same order as the heap version, so the first match from the most severe end wins.
     * With the default 3584 MB ceiling the thresholds are 716.8, 537.6, 358.4, 179.2 and 35.84 MB.
     * A left value of 284 MB is above 179.2 but no more than 358.4, so the result is
     * MEMORY_SEVERE.
     */
    private static int calculateLevel(float leftMemory) {
        if (leftMemory > sVssMemoryTrimSlightThreshold) {
            // 安全
            return RDMemoryMonitorManager.MEMORY_SAFE;
        }
        // The absolute MB floor forces the top level even when the immediate rate gives a lower
        // threshold.
        if (leftMemory <= sVssMemoryTrimImmediateThreshold || leftMemory <= RDMemoryMonitor.sVssMemoryMinimumThresholdMB) {
            SGLogger.i(TAG, "left vss memory reach immediate threshold, left mb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_IMMEDIATE;
        }
        if (leftMemory <= sVssMemoryTrimEmergencyThreshold) {
            SGLogger.i(TAG, "left vss memory reach emergency threshold, left mb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_EMERGENCY;
        }

        if (leftMemory <= sVssMemoryTrimSevereThreshold) {
            SGLogger.i(TAG, "left vss memory reach severe threshold, left mb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_SEVERE;
        }
        if (leftMemory <= sVssMemoryTrimGeneralThreshold) {
            SGLogger.d(TAG, "left vss memory reach general threshold, left mb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_GENERAL;
        }
        if (leftMemory <= sVssMemoryTrimSlightThreshold) {
            SGLogger.d(TAG, "left vss memory reach slight threshold, left mb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_SLIGHT;
        }
        return RDMemoryMonitorManager.MEMORY_SAFE;
    }

    /**
     * Uses the ceiling and rates in force at start; later changes apply only after RDMemoryMonitor
     * restarts.
     */
    public static void initMemoryData() {
        sVssMemoryTrimSlightThreshold = RDMemoryMonitor.sVssMemoryMaximumThresholdMB *(RDMemoryMonitor.sMemoryTrimSlightRate/100f);
        sVssMemoryTrimGeneralThreshold = RDMemoryMonitor.sVssMemoryMaximumThresholdMB *(RDMemoryMonitor.sMemoryTrimGeneralRate/100f);
        sVssMemoryTrimSevereThreshold = RDMemoryMonitor.sVssMemoryMaximumThresholdMB *(RDMemoryMonitor.sMemoryTrimSevereRate/100f);
        sVssMemoryTrimEmergencyThreshold = RDMemoryMonitor.sVssMemoryMaximumThresholdMB *(RDMemoryMonitor.sMemoryTrimEmergencyRate/100f);
        sVssMemoryTrimImmediateThreshold = RDMemoryMonitor.sVssMemoryMaximumThresholdMB *(RDMemoryMonitor.sMemoryTrimImmediateRate/100f);
    }
}
