package com.tencent.rmonitor.base.config

import com.tencent.rmonitor.base.config.data.DefaultRPluginConfigMng
import com.tencent.rmonitor.base.constants.PluginId
import java.util.concurrent.ConcurrentHashMap

/**
 * Plugin mode bits combined into the sets the monitor switches on together, and the started
 * plugins by id.
 */
class PluginCombination {

    companion object {
        /**
         * Every plugin that has a mode bit: the switch in force until the server sends its own.
         */
        val modeStable: Int by lazy {
            PluginId.ALL_PLUGIN_IDS.fold(0) { mode, id -> mode or DefaultRPluginConfigMng.getDefaultConfig(id).pluginMode }
        }

        private val plugins = ConcurrentHashMap<Int, PluginInfo>()

        fun registerPlugin(plugin: Int, info: PluginInfo) {
            plugins[plugin] = info
        }

        fun getPluginInfo(plugin: Int): PluginInfo? = plugins[plugin]

        /**
         * Runs block on the plugin's info and returns its result; null when the plugin is unknown.
         */
        fun withPlugin(plugin: Int, block: (PluginInfo) -> Any?): Any? = plugins[plugin]?.let(block)

        fun forEachPlugin(block: (PluginInfo) -> Unit) {
            plugins.values.forEach(block)
        }
    }
}
