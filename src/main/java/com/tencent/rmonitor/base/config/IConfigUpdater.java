package com.tencent.rmonitor.base.config;

import com.tencent.rmonitor.base.config.data.RMonitorConfig;
import com.tencent.rmonitor.base.config.data.RPluginConfig;

/**
 * Lets the host change the settings before monitors start: the global config once, then each
 * plugin's config.
 */
public interface IConfigUpdater {

    void updateConfig(RMonitorConfig config);

    void updatePluginConfig(RPluginConfig pluginConfig);

    boolean isNeedSampling();
}
