package com.tencent.rmonitor.base.plugin.monitor

/**
 * A monitor plugin that RMonitor starts by its entrance class name.
 */
abstract class RMonitorPlugin : QAPMMonitorPlugin() {

    /**
     * The plugin's name, as in its config.
     */
    abstract fun getName(): String

    /**
     * True while the plugin is collecting.
     */
    open fun isEnabled(): Boolean = false
}
