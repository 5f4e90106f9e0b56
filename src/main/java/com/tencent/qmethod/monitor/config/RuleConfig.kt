/*
 * Holds the rules and sampling rates that the rest of the monitor reads through
 * PMonitor.getConfig(). Each setter returns this, so calls chain. updateRuleForAPI hands an
 * APIRuleBuilder this config; the builder's submitRule writes its rules back through
 * addOrUpdateRule. The context is filled in by PMonitor.init.
 */
package com.tencent.qmethod.monitor.config

import android.app.Application
import com.tencent.qmethod.monitor.config.bean.ConfigRule
import com.tencent.qmethod.monitor.config.builder.APIRuleBuilder

/**
 * The monitor's configuration: the global rules, the rules for each module's APIs and pages, and
 * the report sampling rates (global, per scene, per analysed API).
 */
class RuleConfig {

    /**
     * Stays unset until PMonitor.init assigns it; reading it earlier, as StorageUtil's preferences
     * do, throws UninitializedPropertyAccessException.
     */
    lateinit var context: Application

    val globalConfigs = LinkedHashSet<GlobalConfigType>()
    val rules = LinkedHashMap<String, ConfigRule>()
    /**
     * With the default 0.0, SampleHelper's Math.random() >= rate always holds, so no scene without
     * its own sample reports until updateGlobalSample is called.
     */
    var globalSampleRate = 0.0
        private set
    var globalMaxReport = 0
        private set
    /**
     * Scene name to (rate, daily report cap); a later call for the same scene replaces the pair.
     */
    val sceneSamples = HashMap<String, Pair<Double, Int>>()
    val apiSamplesOfAnalyse = HashMap<String, Double>()

    fun addGlobalConfig(type: GlobalConfigType): RuleConfig {
        globalConfigs.add(type)
        return this
    }

    fun updateGlobalSample(rate: Double, maxReport: Int): RuleConfig {
        globalSampleRate = rate
        globalMaxReport = maxReport
        return this
    }

    fun updateSceneSample(scene: String, rate: Double, maxReport: Int): RuleConfig {
        sceneSamples[scene] = Pair(rate, maxReport)
        return this
    }

    fun updateApiSampleOfAnalyse(api: String, rate: Double): RuleConfig {
        apiSamplesOfAnalyse[api] = rate
        return this
    }

    fun updateRuleForAPI(module: String, vararg apis: String): APIRuleBuilder {
        return APIRuleBuilder(this, module, apis.toSet())
    }

    internal fun addOrUpdateRule(rule: ConfigRule) {
        // Example: module "device", api "getModel", page "" gives key "device#getModel#"; a second
        // rule with the same three parts replaces the first and keeps its place in the map's
        // order.
        rules["${rule.module}#${rule.api}#${rule.page}"] = rule
    }
}
