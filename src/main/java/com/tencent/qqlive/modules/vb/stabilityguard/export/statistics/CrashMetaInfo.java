package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

/**
 * The basic facts of the process and device at a crash, filled in by the collectors (sizes in
 * bytes, times in milliseconds) and handed back with the collected info.
 */
public class CrashMetaInfo {
    public boolean isAnrOccurred;
    public boolean isForeground;
    public long availableDiskSize;

    public String cpuName;
    public String gpuName;
    public int deviceCpuBit;
    public int appCpuBit;
    public String appCpuApi;

    public String model;
    public String manufacturer;
    public String incremental;
    public String fingerprint;

    public long maxHeapMemory;
    public long totalHeapMemory;
    public long freeHeapMemory;
    public long usedHeapMemory;

    public long firstInstallTime;
    public long lastUpdateTime;
    public String installerPkgName;
    public String classLoaderInfo;
    public String versionName;
    public String mainVersionName;

    public long totalDeviceMemory;
    public long availableDeviceMemory;
    public long totalUsedDeviceMemory;
    public boolean isDeviceMemoryLow;

    public long vssPeak;
    public long currVss;

    public int totalJavaThreadCount;
    public int totalThreadCount;
}
