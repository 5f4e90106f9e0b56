/*
 * Base for monitor plugins with start and stop hooks and an optional PluginInfo config.
 */
package com.tencent.rmonitor.base.plugin.monitor

import com.tencent.rmonitor.base.config.PluginInfo

abstract class QAPMMonitorPlugin {
    var config: PluginInfo? = null
    abstract fun start()
    abstract fun stop()
}
