package com.tencent.rmonitor.base.config.data;

/**
 * Settings of the looper lag plugin (102): whether sampled stacks record their time costs and
 * whether the stack walk runs protected.
 */
public class LooperPluginConfig extends RPluginConfig {

    private final boolean recordTime = true;

    private final boolean enableProtect = false;

    public LooperPluginConfig(String name, int pluginId, int pluginMode, boolean enabled, int threshold,
            float sampleRatio) {
        super(name, pluginId, pluginMode, enabled, threshold, sampleRatio);
    }

    public boolean getRecordTime() {
        return recordTime;
    }

    public boolean getEnableProtect() {
        return enableProtect;
    }
}
