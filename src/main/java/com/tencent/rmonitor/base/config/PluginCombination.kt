package com.tencent.rmonitor.base.config

import com.tencent.rmonitor.base.config.data.DefaultRPluginConfigMng
import com.tencent.rmonitor.base.constants.PluginId

/**
 * Plugin mode bits combined into the sets the monitor switches on together.
 */
class PluginCombination {

    companion object {
        /**
         * Every plugin that has a mode bit: the switch in force until the server sends its own.
         */
        val modeStable: Int by lazy {
            PluginId.ALL_PLUGIN_IDS.fold(0) { mode, id -> mode or DefaultRPluginConfigMng.getDefaultConfig(id).pluginMode }
        }
    }
}
