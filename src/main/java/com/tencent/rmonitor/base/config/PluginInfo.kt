package com.tencent.rmonitor.base.config

import com.tencent.rmonitor.base.config.data.RPluginConfig

/**
 * A started plugin's name, settings and the number of reports it has made today.
 */
class PluginInfo(
    @JvmField val pluginName: String,
    @JvmField val config: RPluginConfig,
    @JvmField var reportNum: Int = 0
)
