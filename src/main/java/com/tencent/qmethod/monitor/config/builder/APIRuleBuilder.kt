/*
 * Builds API monitoring rules for one module. The setters store a rule, high-frequency setting,
 * silence and cache time under the module key, and submitRule turns them into ConfigRule entries.
 * submitRule needs rule() to have been called first.
 */
package com.tencent.qmethod.monitor.config.builder

import com.tencent.qmethod.monitor.base.exception.UpdateRuleException
import com.tencent.qmethod.monitor.config.CacheTime
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.HighFrequency
import com.tencent.qmethod.monitor.config.RuleConfig
import com.tencent.qmethod.monitor.config.Silence
import com.tencent.qmethod.monitor.config.bean.ConfigRule

class APIRuleBuilder(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : BaseRuleBuilder(ruleConfig, module, apis) {

    /**
     * 检查规则参数的正确性
     */
    private fun checkAPIParams() {
        // A module with no stored rule fails here, so rule() must be called before submitRule even
        // if every other setter is skipped.
        if (!rules.keys.contains(module)) {
            throw UpdateRuleException(UpdateRuleException.UpdateRuleFailType.EMPTY_API_RULE)
        }
        // With no cache time set there is nothing else to check, so any stored rule passes.
        if (!cacheTimes.containsKey(module)) {
            return
        }
        // A cache time is rejected for these five rules, while any other rule, such as
        // BACK_BAN_AND_FRONT_CACHE, keeps it. The message joins the rule name, the module and the
        // API set with no separators.
        when (rules[module]) {
            GeneralRule.BACK_BAN_AND_FRONT_BAN, GeneralRule.BACK_BAN_AND_FRONT_NORMAL,
            GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL,
            GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
            GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL -> {
                throw UpdateRuleException(
                    UpdateRuleException.UpdateRuleFailType.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                    "${(rules[module] as GeneralRule).name}$module$apis"
                )
            }
            else -> {
            }
        }
    }

    /**
     * 将设置好的参数转化为ApiRule
     */
    private fun generalAPIRule() {
        checkAPIParams()
        // An empty API set gives one ConfigRule with api "" for the whole module. apis {x, y}
        // gives two, one per API, each sharing the module's settings.
        if (apis.isEmpty()) {
            addOrUpdateConfigRule(
                ConfigRule(
                    module = module,
                    api = "",
                    page = "",
                    generalRule = rules[module],
                    highFrequency = highFrequencies[module],
                    silence = silences[module],
                    cacheTime = cacheTimes[module]
                )
            )
        } else {
            for (api in apis) {
                addOrUpdateConfigRule(
                    ConfigRule(
                        module = module,
                        api = api,
                        page = "",
                        generalRule = rules[module],
                        highFrequency = highFrequencies[module],
                        silence = silences[module],
                        cacheTime = cacheTimes[module]
                    )
                )
            }
        }
    }

    /**
     * 接口方法桶策略的定时清桶时间
     */
    fun cacheTime(value: CacheTime): APIRuleBuilder {
        // Each setter overwrites any earlier value for the module and returns this, so calls can
        // be chained in any order.
        cacheTimes[module] = value
        return this
    }

    /**
     * 接口方法在高频率采样下的监控策略
     */
    fun highFrequency(value: HighFrequency): APIRuleBuilder {
        highFrequencies[module] = value
        return this
    }

    /**
     * 接口方法的监控规则
     */
    fun rule(value: GeneralRule): APIRuleBuilder {
        rules[module] = value
        return this
    }

    /**
     * 接口方法静默期时长
     */
    fun silence(value: Silence): APIRuleBuilder {
        silences[module] = value
        return this
    }

    /**
     * The base submit runs first. checkAPIParams runs inside generalAPIRule before anything is
     * added, so a failed check adds no ConfigRule.
     */
    override fun submitRule(): RuleConfig {
        super.submitRule()
        generalAPIRule()
        return ruleConfig
    }
}
