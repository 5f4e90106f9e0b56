/*
 * Holds one global config and a fixed, ordered list of plugin descriptions. RMonitor reads both
 * through ConfigProxy: updaters edit these objects in place, and startMonitors walks the list in
 * order to start plugins.
 */
package com.tencent.rmonitor.base.config;

import com.tencent.rmonitor.base.config.data.RMonitorConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The settings in force: the global config and, per plugin, its entrance class and config.
 */
public class ConfigCenter {

    /**
     * A single instance, so edits made by updaters last for the life of this center.
     */
    private final RMonitorConfig config = new RMonitorConfig();

    private final List<DefaultPluginConfig> pluginConfigs;

    /**
     * Insertion order here is the order in which plugins are started and scene calls are made.
     */
    public ConfigCenter() {
        List<DefaultPluginConfig> list = new ArrayList<>();
        list.add(new DefaultPluginConfig.DropFramePlugin());
        list.add(new DefaultPluginConfig.LoopStackPlugin());
        list.add(new DefaultPluginConfig.LooperMetricPlugin());
        list.add(new DefaultPluginConfig.WorkThreadLagPlugin());
        list.add(new DefaultPluginConfig.DBPlugin());
        list.add(new DefaultPluginConfig.IOPlugin());
        list.add(new DefaultPluginConfig.LeakPlugin());
        list.add(new DefaultPluginConfig.CeilingHprofPlugin());
        list.add(new DefaultPluginConfig.CeilingValuePlugin());
        list.add(new DefaultPluginConfig.QQBatteryPlugin());
        list.add(new DefaultPluginConfig.DevicePlugin());
        list.add(new DefaultPluginConfig.MemoryQuantilePlugin());
        list.add(new DefaultPluginConfig.BigBitmapPlugin());
        list.add(new DefaultPluginConfig.FdLeakPlugin());
        list.add(new DefaultPluginConfig.NatMemPlugin());
        list.add(new DefaultPluginConfig.LaunchMetricPlugin());
        // The list itself cannot grow or shrink, but its elements stay mutable, and that is how
        // updaters change plugin configs.
        pluginConfigs = Collections.unmodifiableList(list);
    }

    public RMonitorConfig getRMonitorConfig() {
        return config;
    }

    public List<DefaultPluginConfig> getAllPluginConfigs() {
        return pluginConfigs;
    }

    /**
     * The plugin with this id, or null when there is none.
     */
    public DefaultPluginConfig getPluginConfig(int pluginId) {
        // A linear scan that returns the first match if two entries share an id.
        for (DefaultPluginConfig pluginConfig : pluginConfigs) {
            if (pluginConfig.plugin == pluginId) {
                return pluginConfig;
            }
        }
        return null;
    }
}
