package com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * One memory check of the process, all sizes in bytes: the Java heap, the virtual size, the
 * device memory, and the PSS of this process and of the app's other processes (by process name).
 */
public class MemoryInfo {
    public int maxHeapBytes;
    public int availableHeapBytes;
    public long vssInBytes;
    public long totalDeviceMemoryInBytes;
    public long availableDeviceMemoryInBytes;
    public boolean isLowDeviceMemory;
    public long pssInBytes;
    public final Map<String, Long> processPssMap = new HashMap<>();

    @Override
    public String toString() {
        return "MemoryInfo{maxHeapBytes=" + maxHeapBytes + ", availableHeapBytes=" + availableHeapBytes
                + ", vssInBytes=" + vssInBytes + ", totalDeviceMemoryInBytes=" + totalDeviceMemoryInBytes
                + ", availableDeviceMemoryInBytes=" + availableDeviceMemoryInBytes
                + ", isLowDeviceMemory=" + isLowDeviceMemory + ", pssInBytes=" + pssInBytes
                + ", processPssMap=" + processPssMap + "}";
    }
}
