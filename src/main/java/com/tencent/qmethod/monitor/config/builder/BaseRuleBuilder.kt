package com.tencent.qmethod.monitor.config.builder

import com.tencent.qmethod.monitor.config.CacheTime
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.HighFrequency
import com.tencent.qmethod.monitor.config.RuleConfig
import com.tencent.qmethod.monitor.config.Silence
import com.tencent.qmethod.monitor.config.bean.ConfigRule

/**
 * Collects the settings of one module's rules (keyed by module or by page) and, on submit, puts
 * the rules it makes into the RuleConfig that created it.
 */
abstract class BaseRuleBuilder(
    protected val ruleConfig: RuleConfig,
    protected val module: String,
    protected val apis: Set<String>
) {
    protected val rules = HashMap<String, GeneralRule>()
    protected val highFrequencies = HashMap<String, HighFrequency>()
    protected val silences = HashMap<String, Silence>()
    protected val cacheTimes = HashMap<String, CacheTime>()
    protected val pages = ArrayList<String>()

    /** The subclasses check their settings and add the rules they make. */
    open fun submitRule(): RuleConfig {
        return ruleConfig
    }

    protected fun addOrUpdateConfigRule(rule: ConfigRule) {
        ruleConfig.addOrUpdateRule(rule)
    }
}
