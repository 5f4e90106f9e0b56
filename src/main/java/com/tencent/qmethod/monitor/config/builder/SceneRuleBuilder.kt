/*
 * Builds page-scoped monitoring rules for one module. Each with...Pages call registers page names
 * and stores the given rule, high-frequency setting, silence and cache time under each page name.
 * The named helpers all pass through withPage, which rejects an empty page list and any page
 * already registered on this builder. The one-argument helpers use HighFrequency.HIGH and
 * Silence.FIVE_SECOND, the two-setting overloads take both values from the caller, and the
 * cache-time overloads also store a CacheTime. submitRule needs at least one registered page, then
 * crosses the pages with the API set to produce ConfigRule entries.
 */
package com.tencent.qmethod.monitor.config.builder

import com.tencent.qmethod.monitor.base.exception.UpdateRuleException
import com.tencent.qmethod.monitor.config.CacheTime
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.HighFrequency
import com.tencent.qmethod.monitor.config.RuleConfig
import com.tencent.qmethod.monitor.config.Silence
import com.tencent.qmethod.monitor.config.bean.ConfigRule

class SceneRuleBuilder(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : BaseRuleBuilder(ruleConfig, module, apis) {

    /**
     * 检查规则参数的正确性
     */
    private fun checkPageParams() {
        // This is reached only from submitRule, so a builder with no withPage call fails at submit
        // time instead of producing no rules.
        if (pages.isEmpty()) {
            throw UpdateRuleException(UpdateRuleException.UpdateRuleFailType.EMPTY_PAGE)
        }
    }

    /**
     * 将设置好的参数转化为SceneRule
     */
    private fun generalSceneRule() {
        // An empty API set still produces rules: one pass with api "" gives a page-only rule for
        // each page. Otherwise every API is paired with every page.
        if (apis.isEmpty()) {
            generalSceneRule("")
        } else {
            for (api in apis) {
                generalSceneRule(api)
            }
        }
    }

    /**
     * The base submit runs first, then the page check, then rule creation. With apis {a, b} and
     * pages p1, p2, four ConfigRules are added: (a, p1), (a, p2), (b, p1) and (b, p2).
     */
    override fun submitRule(): RuleConfig {
        super.submitRule()
        checkPageParams()
        generalSceneRule()
        return ruleConfig
    }

    /**
     * [GeneralRule.BACK_BAN_AND_FRONT_BAN]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackBanAndFrontBanPages]
     */
    fun withBackBanAndFrontBanPages(vararg page: String): SceneRuleBuilder {
        // Every page given here gets this rule with HIGH frequency and a five-second silence. Each
        // one-argument helper below repeats this pattern and differs only in the GeneralRule it
        // passes.
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_BAN,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_BAN_AND_FRONT_CACHE]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackBanAndFrontCachePages]
     */
    fun withBackBanAndFrontCachePages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_CACHE,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_BAN_AND_FRONT_NORMAL]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackBanAndFrontNormalPages]
     */
    fun withBackBanAndFrontNormalPages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_NORMAL,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_BAN_AND_FRONT_STORAGE]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackBanAndFrontStoragePages]
     */
    fun withBackBanAndFrontStoragePages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_STORAGE,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_CACHE_AND_FRONT_CACHE]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackCacheAndFrontCachePages]
     */
    fun withBackCacheAndFrontCachePages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_AND_FRONT_CACHE,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_CACHE_AND_FRONT_NORMAL]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackCacheAndFrontNormalPages]
     */
    fun withBackCacheAndFrontNormalPages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_AND_FRONT_NORMAL,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackCacheOnlyAndFrontCacheOnlyPages]
     */
    fun withBackCacheOnlyAndFrontCacheOnlyPages(vararg page: String): SceneRuleBuilder {
        // Like every fixed-default helper, this one passes no cache time, so withPage keeps its
        // null default and no cache-time entry is written for these pages.
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackCacheOnlyAndFrontCachePages]
     */
    fun withBackCacheOnlyAndFrontCachePages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackCacheOnlyAndFrontNormalPages]
     */
    fun withBackCacheOnlyAndFrontNormalPages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackCacheOnlyAndFrontStoragePages]
     */
    fun withBackCacheOnlyAndFrontStoragePages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackNormalAndFrontNormalPages]
     */
    fun withBackNormalAndFrontNormalPages(vararg page: String): SceneRuleBuilder {
        // BACK_NORMAL_AND_FRONT_NORMAL is also the rule that withHighFrequencyPage and
        // withSilencePage assign. Unlike those two, this helper stores both a frequency and a
        // silence.
        withPage(
            generalRule = GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * [GeneralRule.BACK_STORAGE_AND_FRONT_STORAGE]监控状态的页面列表
     * 默认采样频率为高频，默认静默期为5秒
     * 如需自定义采样频率和静默期，请使用[SceneRuleBuilder.withBackStorageAndFrontStoragePages]
     */
    fun withBackStorageAndFrontStoragePages(vararg page: String): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_STORAGE_AND_FRONT_STORAGE,
            highFrequency = HighFrequency.HIGH,
            silence = Silence.FIVE_SECOND,
            pages = *page
        )
        return this
    }

    /**
     * 自定义采样频率的页面列表
     * 监控策略默认[GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL]
     */
    fun withHighFrequencyPage(highFrequency: HighFrequency, vararg page: String): SceneRuleBuilder {
        // silence is passed as null, so withPage writes no silence entry for these pages. Only the
        // rule and the caller's frequency are stored.
        withPage(
            generalRule = GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL,
            highFrequency = highFrequency,
            silence = null,
            pages = *page
        )
        return this
    }

    /**
     * This is the central registration step. Because the vararg pages comes before cacheTime,
     * callers pass it by name (pages = *page) and must also name cacheTime. The helpers here name
     * every argument.
     */
    fun withPage(
        generalRule: GeneralRule? = null,
        highFrequency: HighFrequency? = null,
        silence: Silence? = null,
        vararg pages: String,
        cacheTime: CacheTime? = null
    ): SceneRuleBuilder {
        // Zero pages throws EMPTY_PAGE before anything is stored.
        if (pages.isNullOrEmpty()) {
            throw UpdateRuleException(UpdateRuleException.UpdateRuleFailType.EMPTY_PAGE)
        }
        for (page in pages) {
            // Duplicates are checked against every page registered on this builder, from earlier
            // calls and from this one. For example, passing "a" twice adds "a" and then throws
            // REPEAT_PAGE on the second copy. Pages processed before the duplicate stay registered
            // when it throws.
            if (this.pages.contains(page)) {
                throw UpdateRuleException(
                    UpdateRuleException.UpdateRuleFailType.REPEAT_PAGE,
                    page
                )
            }
            // The page is registered before its settings are written. Each non-null setting is
            // then stored with the page name as its key.
            this.pages.add(page)
            // A null argument skips its entry, so a page never gets a value for a setting the
            // caller left out. Inside run, this refers to the non-null argument, not to the
            // builder.
            generalRule?.run {
                rules[page] = this
            }
            highFrequency?.run {
                highFrequencies[page] = this
            }
            silence?.run {
                silences[page] = this
            }
            // Only the cache-time overloads near the end pass a CacheTime. Every other path leaves
            // cacheTime null and writes nothing here.
            cacheTime?.run {
                cacheTimes[page] = this
            }
        }
        return this
    }

    /**
     * 修改默认静默期不去触发采样的时长
     */
    fun withSilencePage(silence: Silence, vararg page: String): SceneRuleBuilder {
        // The caller's silence is paired with BACK_NORMAL_AND_FRONT_NORMAL. highFrequency is null,
        // so no frequency entry is written for these pages.
        withPage(
            generalRule = GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL,
            highFrequency = null,
            silence = silence,
            pages = *page
        )
        return this
    }

    /**
     * From here on, the overloads reuse the helper names and rules but take both frequency and
     * silence from the caller. Their typed leading parameters keep them apart from the vararg-only
     * versions when Kotlin picks an overload.
     */
    @Suppress("FunctionParameterNaming")
    fun withBackBanAndFrontBanPages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_BAN,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackBanAndFrontCachePages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_CACHE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackBanAndFrontNormalPages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_NORMAL,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackBanAndFrontStoragePages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_STORAGE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheAndFrontCachePages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_AND_FRONT_CACHE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheAndFrontNormalPages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_AND_FRONT_NORMAL,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheOnlyAndFrontCacheOnlyPages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheOnlyAndFrontCachePages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheOnlyAndFrontNormalPages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheOnlyAndFrontStoragePages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackNormalAndFrontNormalPages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        // This uses the same rule as the one-argument helper, but HIGH and FIVE_SECOND are
        // replaced by the caller's values. Passing HIGH together with another Silence therefore
        // changes only the silence stored for each page.
        withPage(
            generalRule = GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackStorageAndFrontStoragePages(
        highFrequency: HighFrequency,
        silence: Silence,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_STORAGE_AND_FRONT_STORAGE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page
        )
        return this
    }

    /**
     * From here on, the cache-time overloads forward a CacheTime that withPage stores for each
     * page. No check in this builder compares cache time with rule, because checkPageParams only
     * tests that pages exist, so any CacheTime passed is kept.
     */
    @Suppress("FunctionParameterNaming")
    fun withBackBanAndFrontCachePages(
        highFrequency: HighFrequency,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_CACHE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    /**
     * The HIGH default can take effect only when the later arguments are passed by name, because
     * silence comes after it and has no default.
     */
    @Suppress("FunctionParameterNaming")
    fun withBackBanAndFrontStoragePages(
        highFrequency: HighFrequency = HighFrequency.HIGH,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_BAN_AND_FRONT_STORAGE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheAndFrontCachePages(
        highFrequency: HighFrequency,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_AND_FRONT_CACHE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheAndFrontNormalPages(
        highFrequency: HighFrequency,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        // The cache time is stored here with BACK_CACHE_AND_FRONT_NORMAL, and generalSceneRule
        // later copies it into every ConfigRule for these pages.
        withPage(
            generalRule = GeneralRule.BACK_CACHE_AND_FRONT_NORMAL,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheOnlyAndFrontCachePages(
        highFrequency: HighFrequency,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackCacheOnlyAndFrontStoragePages(
        highFrequency: HighFrequency,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        withPage(
            generalRule = GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    @Suppress("FunctionParameterNaming")
    fun withBackStorageAndFrontStoragePages(
        highFrequency: HighFrequency,
        silence: Silence,
        cacheTime: CacheTime,
        vararg page: String
    ): SceneRuleBuilder {
        // Like the other overloads, this one returns this, so page registration can be chained
        // before submitRule.
        withPage(
            generalRule = GeneralRule.BACK_STORAGE_AND_FRONT_STORAGE,
            highFrequency = highFrequency,
            silence = silence,
            pages = *page,
            cacheTime = cacheTime
        )
        return this
    }

    /**
     * Emits one ConfigRule per registered page for a single api value. Every setting is read by
     * page key only, so values stored under the module key are never read here.
     */
    private fun generalSceneRule(api: String) {
        // Pages are read in whatever order the pages collection gives. Each entry takes its module
        // from the constructor and its api from the argument.
        for (page in pages) {
            addOrUpdateConfigRule(
                ConfigRule(
                    module = module,
                    api = api,
                    page = page,
                    generalRule = rules[page],
                    highFrequency = highFrequencies[page],
                    silence = silences[page],
                    cacheTime = cacheTimes[page]
                )
            )
        }
    }
}
