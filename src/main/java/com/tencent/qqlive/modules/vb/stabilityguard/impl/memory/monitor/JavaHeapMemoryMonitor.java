/*
 * Works out how close the Java heap is to its limit on each timer tick. initMemoryData must run
 * first: it caches Runtime.maxMemory in KB and turns the five rate percentages from
 * RDMemoryMonitor into KB thresholds. observeJavaHeapMemory computes the KB left below that
 * maximum and maps it to a level from 0 to 5 through calculateLevel. It reports nonzero levels,
 * forwards the level to RDMemoryMonitorManager with source 1, and writes the maximum and available
 * heap into the shared MemoryInfo in bytes.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.MemoryInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.report.MemoryCleanReport;

public class JavaHeapMemoryMonitor {

    private static final String TAG = "JavaHeapMemoryMonitor";

    /**
     * Maximum heap in KB. While it and all the thresholds are still 0, leftMemory is negative, so
     * calculateLevel returns MEMORY_IMMEDIATE.
     */
    private static float sMaxJavaHeapMemoryKB = 0f;
    private static float sJavaHeapMemoryTrimSlightThreshold = 0;
    private static float sJavaHeapMemoryTrimGeneralThreshold = 0;
    private static float sJavaHeapMemoryTrimSevereThreshold = 0;
    private static float sJavaHeapMemoryTrimEmergencyThreshold = 0;
    private static float sJavaHeapMemoryTrimImmediateThreshold = 0;

    public static void observeJavaHeapMemory(MemoryInfo memoryInfo) {
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        // 这里单位为KB
        float usedMemory = totalMemory / 1024f - freeMemory / 1024f;
        // Headroom is measured against the most the heap may grow to, not against the currently
        // allocated total. With max 524288 KB, total 300000 KB and free 50000 KB, used is 250000
        // KB and left is 274288 KB.
        float leftMemory = sMaxJavaHeapMemoryKB - usedMemory;
        int trimLevel = calculateLevel(leftMemory);
        if (trimLevel > 0) {
            // Source code 1 marks Java heap results and matches the reason passed below; the last
            // argument converts the KB left into MB.
            MemoryCleanReport.reportCleanTrimResult(1, trimLevel,
                    (sMaxJavaHeapMemoryKB - usedMemory)/1024f);
        }
        RDMemoryMonitorManager.onTrimLevelCallback(trimLevel, 1);

        // 调整单位为字节
        memoryInfo.maxHeapBytes = (int) (sMaxJavaHeapMemoryKB * 1024f);
        memoryInfo.availableHeapBytes = (int) (leftMemory * 1024f);
    }

    /**
     * Thresholds are checked from most to least severe, so the first match is the worst level.
     * With max 524288 KB and the default rates, the thresholds are 104857.6, 78643.2, 52428.8,
     * 26214.4 and 5242.88 KB. A left value of 40000 KB passes the slight check, misses immediate,
     * the 50 KB floor and emergency, and returns MEMORY_SEVERE.
     */
    private static int calculateLevel(float leftMemory) {
        if (leftMemory > sJavaHeapMemoryTrimSlightThreshold) {
            // 安全
            return RDMemoryMonitorManager.MEMORY_SAFE;
        }
        // The absolute KB floor forces the top level even when the immediate rate gives a smaller
        // threshold.
        if (leftMemory <= sJavaHeapMemoryTrimImmediateThreshold || leftMemory <= RDMemoryMonitor.sHeapMemoryMinimumThresholdKB) {
            SGLogger.i(TAG, "left java heap memory reach immediate threshold, left kb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_IMMEDIATE;
        }
        if (leftMemory <= sJavaHeapMemoryTrimEmergencyThreshold) {
            SGLogger.i(TAG, "left java heap memory reach emergency threshold, left kb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_EMERGENCY;
        }

        if (leftMemory <= sJavaHeapMemoryTrimSevereThreshold) {
            SGLogger.i(TAG, "left java heap memory reach severe threshold, left kb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_SEVERE;
        }
        if (leftMemory <= sJavaHeapMemoryTrimGeneralThreshold) {
            SGLogger.d(TAG, "left java heap memory reach general threshold, left kb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_GENERAL;
        }

        if (leftMemory <= sJavaHeapMemoryTrimSlightThreshold) {
            SGLogger.d(TAG, "left java heap memory reach slight threshold, left kb = " + leftMemory);
            return RDMemoryMonitorManager.MEMORY_SLIGHT;
        }
        return RDMemoryMonitorManager.MEMORY_SAFE;
    }

    public static void initMemoryData() {
        sMaxJavaHeapMemoryKB = Runtime.getRuntime().maxMemory() / 1024f;
        sJavaHeapMemoryTrimSlightThreshold = sMaxJavaHeapMemoryKB *(RDMemoryMonitor.sMemoryTrimSlightRate/100f);
        sJavaHeapMemoryTrimGeneralThreshold = sMaxJavaHeapMemoryKB *(RDMemoryMonitor.sMemoryTrimGeneralRate/100f);
        sJavaHeapMemoryTrimSevereThreshold = sMaxJavaHeapMemoryKB *(RDMemoryMonitor.sMemoryTrimSevereRate/100f);
        sJavaHeapMemoryTrimEmergencyThreshold = sMaxJavaHeapMemoryKB *(RDMemoryMonitor.sMemoryTrimEmergencyRate/100f);
        sJavaHeapMemoryTrimImmediateThreshold = sMaxJavaHeapMemoryKB *(RDMemoryMonitor.sMemoryTrimImmediateRate/100f);
    }

    /**
     * Replaces only the maximum; the thresholds keep the values computed by the last
     * initMemoryData.
     */
    public static void updateMaxJavaHeapMemory(long max) {
        // 单位为KB
        sMaxJavaHeapMemoryKB = max;
    }
}
