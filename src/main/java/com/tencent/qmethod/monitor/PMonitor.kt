package com.tencent.qmethod.monitor

import com.tencent.qmethod.monitor.base.PMonitorInitParam
import com.tencent.qmethod.monitor.config.RuleConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * The privacy monitor: holds its configuration (rules and sampling, set before init), the init
 * parameters, the app properties sent with reports, and whether the user allows the monitored
 * calls (consent given).
 */
object PMonitor {

    private val config = RuleConfig()
    private val appProperties = ConcurrentHashMap<PMonitorInitParam.Property, String>()

    @Volatile
    var initParam: PMonitorInitParam? = null
        private set

    @Volatile
    var isAllowPolicy = false
        private set

    @JvmStatic
    fun getConfig(): RuleConfig = config

    @JvmStatic
    fun init(param: PMonitorInitParam) {
        config.context = param.context
        initParam = param
    }

    @JvmStatic
    fun updateAppProperty(property: PMonitorInitParam.Property, value: String) {
        appProperties[property] = value
    }

    @JvmStatic
    fun setAllowPolicy(allow: Boolean) {
        isAllowPolicy = allow
    }
}
