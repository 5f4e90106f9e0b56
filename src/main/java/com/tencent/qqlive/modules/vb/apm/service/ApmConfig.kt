package com.tencent.qqlive.modules.vb.apm.service

import android.content.Context
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmPluginConfig

class ApmConfig {
    /** 是否打开 debug 字段 */
    var isDebug = false

    /** 是否开启本地分析 */
    var enableLocalAnalyze = false

    /** Android 上下文对象 */
    lateinit var context: Context

    /** App ID */
    var appId: String? = ""

    /** App key */
    var appKey: String? = ""

    /** 用户 ID */
    var userId: String? = ""

    /** 设备 ID */
    var deviceId: String? = ""

    /** 应用版本 */
    var appVersion: String? = ""

    /** 配置 JSON */
    var configJson = ""

    /**
     * LinkedHashMap keeps plugins in the order added. Re-adding a name replaces its config but
     * keeps its first position, and null keys are accepted.
     */
    internal val pluginConfigs: MutableMap<String, ApmPluginConfig> = LinkedHashMap()

    fun addPluginConfig(pluginName: String, pluginConfig: ApmPluginConfig) {
        pluginConfigs[pluginName] = pluginConfig
    }
}
