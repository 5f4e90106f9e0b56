/*
 * Wraps an optional host-supplied config source and falls back to each caller's default when no
 * source is set. The per-cmd success and failure report ratios, the DNS exchange and timeout
 * switches, and the backoff retry config are each read once, when first accessed, and then cached.
 * For that reason initTabConfigProxy must run before any of them is read, or the defaults stay in
 * place. Every getConfigString call also stores a non-blank strategy_id from the returned JSON
 * under its config key, and getRequestHeaderTagInfoMap exposes that map.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import org.json.JSONObject

object UniCmdTabConfigProxy : IUniCmdTabConfigProxy {
    private const val TAG = "UniCmdTabConfigProxy"

    /**
     * key-请求成功率配比，key-cmd，value-配比值，配比值为[1, n]，1表示满上报
     */
    private const val KEY_VB_NET_LIB_UNI_CMD_SUCC_RATIO = "vb_net_lib_uni_cmd_succ_ratio"

    /**
     * key-请求失败率配比，key-cmd，value-配比值，配比值为[1, n]，1表示满上报
     */
    private const val KEY_VB_NET_LIB_UNI_CMD_FAIL_RATIO = "vb_net_lib_uni_cmd_fail_ratio"

    /**
     * dns domainname 和 ip交换配置
     */
    private const val DOMAINNAME_IP_EXCHANGER_ENABLE = "domainname_ip_exchanger_enable"

    /**
     * 重置dns和请求超时配置
     */
    private const val RESET_DNS_TIMEOUT_CFG = "vb_net_reset_dns_timeout_cfg"

    /**
     * backoff重试
     */
    private const val KEY_VB_NET_RETRY_BACKOFF_CONFIG = "vb_net_retry_backoff_config"

    private const val REQUEST_KEY_JSON_STRATEGY_ID = "strategy_id"

    /**
     * Stays null until initTabConfigProxy sets it, and while it is null every getter returns the
     * def it was given.
     */
    private var tabConfigProxy: IUniCmdTabConfigProxy? = null

    private const val DEF_RATIO_KEY = "def_ratio"
    /**
     * Holds only the def_ratio entry, so with this default every cmd gets the default ratio.
     */
    private const val VALUE_DEF_SUCC_RATIO = """
        {"$DEF_RATIO_KEY":100}
    """ // 默认请求成功率上报比例

    private const val VALUE_DEF_FAIL_RATIO = """
        {"$DEF_RATIO_KEY":2}
    """ // 默认请求失败率上报比例，2 表示50%上报

    private const val DEF_SUCC_RATIO = 100L
    private const val DEF_FAIL_RATIO = 2L

    // 配置key对应的strategy_id
    private val requestHeaderTagInfoMap = mutableMapOf<String, String>()

    /**
     * Read once, and a parse failure gives UniCmdRetryConfig().
     */
    private val getBackoffRetryConfig by lazy {
        parseUniCmdRetryConfig(getConfigString(KEY_VB_NET_RETRY_BACKOFF_CONFIG, "{}"))
    }

    /**
     * Maps cmd to ratio, and the def_ratio entry is stored here too, beside the real cmds.
     */
    internal val succRatios by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val succRatiosStr = getConfigString(KEY_VB_NET_LIB_UNI_CMD_SUCC_RATIO, VALUE_DEF_SUCC_RATIO)
        UniCmdLog.i(TAG, "succRatiosConfig:$succRatiosStr")
        parseRatioMap(succRatiosStr)
    } // cmd 请求成功率上报比例

    /**
     * Uses the def_ratio value from succRatios if it is present, otherwise 100L.
     */
    private val succDefRatio by lazy { // 默认cmd请求成功率上报比例，配置文件解析失败使用这里的默认值
        getKeyRatio(DEF_RATIO_KEY, succRatios, DEF_SUCC_RATIO)
    }

    internal val failRatios by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val failRatiosStr = getConfigString(KEY_VB_NET_LIB_UNI_CMD_FAIL_RATIO, VALUE_DEF_FAIL_RATIO)
        UniCmdLog.i(TAG, "failRatiosConfig:$failRatiosStr")
        parseRatioMap(failRatiosStr)
    } // cmd 请求失败率上报比例

    /**
     * Uses the def_ratio value from failRatios if it is present, otherwise 2L.
     */
    private val failDefRatio by lazy { // 默认请求失败率上报比例，配置文件解析失败使用这里的默认值
        getKeyRatio(DEF_RATIO_KEY, failRatios, DEF_FAIL_RATIO)
    }

    val enableExchanger by lazy { // dns domainname 和 ip交换开关，默认关闭
        val res = getConfigBool(DOMAINNAME_IP_EXCHANGER_ENABLE, false)
        UniCmdLog.i(TAG, "enableExchanger:$res")
        return@lazy res
    }

    val resetDnsTimeoutCfg by lazy { // 重置dns和请求超时开关，默认关闭
        val res = getConfigBool(RESET_DNS_TIMEOUT_CFG, false)
        UniCmdLog.i(TAG, "resetDnsTimeoutCfg:$res")
        return@lazy res
    }

    // 返回key对应的配比比例，如果不存在则返回默认比例
    internal fun getKeyRatio(key: String?, ratios: Map<String, Long>, def: Long): Long {
        // A null or absent key gives def, so for ratios {"a":5} the key "a" gives 5 and "b" gives
        // def.
        if (ratios.containsKey(key)) {
            return ratios[key] ?: def
        }
        return def
    }

    internal fun parseRatioMap(ratioConfig: String): Map<String, Long> {
        val map = mutableMapOf<String, Long>()
        try {
            // Each value is cast to Long, and a value of another type throws and stops the loop.
            // Entries added before it are kept, so the result can be a partial map.
            UniCmdGsonUtil.getJson2Map(ratioConfig)?.forEach {
                map[it.key] = it.value as Long
            }
        } catch (e: Exception) {
            UniCmdLog.e(TAG, "parseRatioMap err:$e")
        }
        return map
    }

    private fun parseStrategyIdInfo(tabConfigString: String, key: String) {
        try {
            // Non-JSON text such as a plain string throws and is only logged. optString gives ""
            // when the key is absent, which leaves any earlier id for this key in place.
            val strategyId = JSONObject(tabConfigString).optString(REQUEST_KEY_JSON_STRATEGY_ID)
            // 如果不为空，才更新
            if (!strategyId.isNullOrBlank()) {
                requestHeaderTagInfoMap[key] = strategyId
            }
            UniCmdLog.i(TAG, "parseStrategyIdInfo, key $key, strategyId $strategyId")
        } catch (e: Exception) {
            UniCmdLog.e(TAG, "parse strategyId failed err:$e")
        }
    }

    internal fun parseUniCmdRetryConfig(backoffCodesConfig: String): UniCmdRetryConfig {
        try {
            return UniCmdGsonUtil.getJson2Object(backoffCodesConfig,
                    UniCmdRetryConfig::class.java)
        } catch (e: Exception) { // parse异常使用默认配置
            UniCmdLog.e(TAG, "parseUniCmdRetryConfig err:$e")
        }
        return UniCmdRetryConfig()
    }

    /**
     * Returns the cached config, so later changes at the source are not seen.
     */
    internal fun getBackOffConfig() = getBackoffRetryConfig

    /**
     * Unlike getConfigString, this does not record a strategy_id.
     */
    override fun getConfigBool(key: String?, def: Boolean): Boolean {
        return tabConfigProxy?.getConfigBool(key, def) ?: def
    }

    override fun getConfigInt(key: String?, def: Int): Int {
        return tabConfigProxy?.getConfigInt(key, def) ?: def
    }

    override fun getConfigString(key: String, def: String): String {
        // The strategy_id is parsed from whichever string results, including the caller's default.
        val configData = tabConfigProxy?.getConfigString(key, def) ?: def
        parseStrategyIdInfo(configData, key)
        return configData
    }

    // 是否成功上报的请求比例
    fun getRatio(cmd: String?, isFailed: Boolean) =
            if (isFailed) getKeyRatio(cmd, failRatios, failDefRatio)
            else getKeyRatio(cmd, succRatios, succDefRatio)

    /**
     * Returns the live map itself, so changes made by the caller affect this object's state.
     */
    fun getRequestHeaderTagInfoMap(): MutableMap<String, String> {
        return requestHeaderTagInfoMap
    }

    /**
     * Passing null brings back the defaults, but lazy values already read keep what they cached.
     */
    fun initTabConfigProxy(tabConfigProxy: IUniCmdTabConfigProxy?) {
        this.tabConfigProxy = tabConfigProxy
        if (tabConfigProxy == null) {
            UniCmdLog.i(TAG, "tabConfigProxy null, use def")
        }
    }
}
