package com.tencent.rmonitor.base.config

/**
 * Configuration agent
 */
object ConfigProxy {

    /**
     * Configuration center
     */
    var config = ConfigCenter()

    /**
     * The plugin's threshold, or 0 when the plugin is unknown.
     */
    fun getLong(pluginId: Int): Long = config.getPluginConfig(pluginId)?.config?.threshold?.toLong() ?: 0L
}
