/*
 * Top-level Gson-mapped resource monitoring config that ResourceMonitorManager reads once during
 * init. It carries the master switch, the sample rate and the report interval. It also nests one
 * ResourceCommonConfig each for CPU and memory and a string-keyed map of ResourceFpsConfig, from
 * which RmTabConfigManager picks the entry for the device refresh rate.
 */
package com.tencent.submarine.resourcemonitor;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

class ResourceTabConfig {

    /**
     * Read through RmTabConfigManager.isEnable. When it is off, the engines are still initialized,
     * but no monitor is opened and the page listener is not registered.
     */
    @SerializedName("enabled")
    private int mEnabled;

    // 采样比例
    @SerializedName("sample_rate")
    private float mSampleRate;

    /**
     * Multiplied by 1000 and truncated to a long for VBReportConfig; for example, 30 becomes
     * 30000.
     */
    @SerializedName("report_threshold")
    private float mReportThreshold;

    @SerializedName("cpu")
    private ResourceCommonConfig mCpuTabConfig;

    @SerializedName("memory")
    private ResourceCommonConfig mMemoryTabConfig;

    /**
     * The entry used is chosen by RmTabConfigManager from this map using the device refresh rate.
     */
    @SerializedName("fps")
    private Map<String, ResourceFpsConfig> mFpsTabConfig;

    public ResourceCommonConfig getCpuTabConfig() {
        return mCpuTabConfig;
    }

    public int getEnabled() {
        return mEnabled;
    }

    public Map<String, ResourceFpsConfig> getFpsTabConfig() {
        return mFpsTabConfig;
    }

    public ResourceCommonConfig getMemoryTabConfig() {
        return mMemoryTabConfig;
    }

    public float getReportThreshold() {
        return mReportThreshold;
    }

    public float getSampleRate() {
        return mSampleRate;
    }

    public void setCpuTabConfig(ResourceCommonConfig cpuTabConfig) {
        this.mCpuTabConfig = cpuTabConfig;
    }

    public void setEnabled(int enabled) {
        this.mEnabled = enabled;
    }

    public void setFpsTabConfig(Map<String, ResourceFpsConfig> fpsTabConfig) {
        this.mFpsTabConfig = fpsTabConfig;
    }

    public void setMemoryTabConfig(ResourceCommonConfig memoryTabConfig) {
        this.mMemoryTabConfig = memoryTabConfig;
    }

    public void setReportThreshold(float reportThreshold) {
        this.mReportThreshold = reportThreshold;
    }

    public void setSampleRate(float sampleRate) {
        this.mSampleRate = sampleRate;
    }
}
