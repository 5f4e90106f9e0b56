package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.base.plugin.monitor.PluginController;

/**
 * Sampling decisions of the looper monitors.
 */
public class LooperConfig {

    public static final LooperConfig INSTANCE = new LooperConfig();

    private LooperConfig() {
    }

    /**
     * Whether a message of this plugin is watched, by the plugin's sample ratio and daily limit.
     */
    public boolean whetherPluginSampling(int pluginId) {
        return PluginController.INSTANCE.shouldSample(pluginId);
    }
}
