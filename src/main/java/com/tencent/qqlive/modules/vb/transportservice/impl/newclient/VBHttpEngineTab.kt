/*
 * Reads HTTP engine settings from VBTransportTab config keys. Each setting is read once, on first
 * access, through a Kotlin lazy delegate, so its value does not change afterward. Most values are
 * logged through VBHttpEngineLog when first resolved. Comma-separated domain lists back the
 * per-host checks enableHttpDns and enableNac, which match hostnames exactly.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportTab

object VBHttpEngineTab {

    private const val TAG = "VBHttpEngineTab"

    private const val TAB_KEY_HTTP_ENGINE_ENABLE = "vb_http_engine_enable"
    private const val TAB_KEY_HTTP_ENGINE_HTTP_DNS_MODE = "vb_http_engine_http_dns_mode"
    private const val TAB_KEY_HTTP_ENGINE_HTTP_DNS_TIMEOUT = "vb_http_engine_http_dns_timeout"
    private const val TAB_KEY_HTTP_ENGINE_HTTP_DNS_DOMAINS = "vb_http_engine_http_dns_domains"
    private const val TAB_KEY_HTTP_ENGINE_HTTP_PRE_CONN_DOMAINS = "vb_http_engine_pre_conn_domains"
    private const val TAB_KEY_HTTP_ENGINE_NAC_DOMAINS = "vb_http_engine_nac_domains"
    private const val TAB_KEY_HTTP_ENGINE_V4V6_RACE_ENABLE = "vb_http_engine_v4v6_race_enable"
    private const val TAB_KEY_HTTP_ENGINE_V4V6_RACE_DELAY = "vb_http_engine_v4v6_race_delay"
    private const val TAB_KEY_HTTP_ENGINE_LOCAL_DNS_RETRY_MAX_NUM = "vb_http_engine_local_dns_retry_max_num"
    private const val TAB_KEY_HTTP_ENGINE_LOCAL_DNS_RETRY_MAX_COST = "vb_http_engine_local_dns_retry_max_cost"
    private const val TAB_KEY_HTTP_ENGINE_IP_RACE_ENABLE = "vb_http_engine_ip_race_enable"
    private const val TAB_KEY_HTTP_ENGINE_IP_RACE_DELAY = "vb_http_engine_ip_race_delay"

    @JvmStatic
    val enableHttpEngine: Boolean by lazy {
        val enable = VBTransportTab.getConfigBool(TAB_KEY_HTTP_ENGINE_ENABLE, false)
        VBHttpEngineLog.i(TAG, "enableHttpEngine:$enable")
        enable
    }

    internal val httpDnsMode: EHttpEngineHttpDnsMode by lazy {
        // The raw int code, default 0, is mapped by getHttpDnsModeByCode.
        val mode = VBTransportTab.getConfigInt(TAB_KEY_HTTP_ENGINE_HTTP_DNS_MODE, 0)
        val mode1 = getHttpDnsModeByCode(mode)
        VBHttpEngineLog.i(TAG, "httpDnsMode:${mode1}")
        mode1
    }

    val httpDnsTimeout : Int by lazy {
        // Default 6000. Unlike the other settings, this one is not logged.
        VBTransportTab.getConfigInt(TAB_KEY_HTTP_ENGINE_HTTP_DNS_TIMEOUT, 6 * 1000)
    }

    val preConnDomains : List<String> by lazy {
        val domainsStr = VBTransportTab.getConfigString(TAB_KEY_HTTP_ENGINE_HTTP_PRE_CONN_DOMAINS, "")
        // Entries are not trimmed, so "a.com, b.com" yields " b.com". An empty config yields a
        // list holding one empty string.
        val domains = domainsStr.split(",")
        VBHttpEngineLog.i(TAG, "preConnDomains:$domains, domainsStr:${domainsStr}")
        domains
    }

    private val httpDnsDomains : List<String> by lazy {
        val domainsStr = VBTransportTab.getConfigString(TAB_KEY_HTTP_ENGINE_HTTP_DNS_DOMAINS, "")
        val domains = domainsStr.split(",")
        VBHttpEngineLog.i(TAG, "httpDnsDomains:$domains, domainsStr:${domainsStr}")
        domains
    }

    private val nacDomains: List<String> by lazy {
        val domainsStr = VBTransportTab.getConfigString(TAB_KEY_HTTP_ENGINE_NAC_DOMAINS, "")
        val domains = domainsStr.split(",")
        VBHttpEngineLog.i(TAG, "nacDomains:$domains, domainsStr:${domainsStr}")
        domains
    }

    /**
     * Null or empty names return false before the lookup, which also keeps the empty entry from an
     * empty config from matching. Otherwise the name must equal a list entry exactly, case
     * included.
     */
    fun enableHttpDns(hostName: String?): Boolean {
        if (hostName.isNullOrEmpty()) {
            return false
        }
        return httpDnsDomains.contains(hostName)
    }

    /**
     * Same exact-match rule as enableHttpDns, checked against the NAC domain list.
     */
    fun enableNac(hostName: String?): Boolean {
        if (hostName.isNullOrEmpty()) {
            return false
        }
        return nacDomains.contains(hostName)
    }

    val localDnsRetryMaxNum : Int by lazy {
        // Default 5. Unlike localDnsRetryMaxCost, this value is not clamped.
        val retryMaxNum = VBTransportTab.getConfigInt(TAB_KEY_HTTP_ENGINE_LOCAL_DNS_RETRY_MAX_NUM, 5)
        VBHttpEngineLog.i(TAG, "localDnsRetryMaxNum:$retryMaxNum")
        retryMaxNum
    }

    val localDnsRetryMaxCost : Int by lazy {
        // Default 10000, clamped to 0..20000 after reading. For example, a config of 30000 becomes
        // 20000 and -5 becomes 0.
        val retryMaxCost = VBTransportTab.getConfigInt(TAB_KEY_HTTP_ENGINE_LOCAL_DNS_RETRY_MAX_COST, 10 * 1000)
            .coerceAtMost(20 * 1000).coerceAtLeast(0)
        VBHttpEngineLog.i(TAG, "localDnsRetryMaxCost:$retryMaxCost")
        retryMaxCost
    }

    val v4v6RaceEnable : Boolean by lazy {
        val enable = VBTransportTab.getConfigBool(TAB_KEY_HTTP_ENGINE_V4V6_RACE_ENABLE, false)
        VBHttpEngineLog.i(TAG, "v4v6RaceEnable:$enable")
        enable
    }

    val v4v6RaceDelay : Long by lazy {
        // Read as an Int from config and widened to Long. Default 500.
        val delay = VBTransportTab.getConfigInt(TAB_KEY_HTTP_ENGINE_V4V6_RACE_DELAY, 500).toLong()
        VBHttpEngineLog.i(TAG, "v4v6RaceDelay:$delay")
        delay
    }

    val ipRaceEnable : Boolean by lazy {
        val enable = VBTransportTab.getConfigBool(TAB_KEY_HTTP_ENGINE_IP_RACE_ENABLE, false)
        VBHttpEngineLog.i(TAG, "ipRaceEnable:$enable")
        enable
    }

    val ipRaceDelay : Long by lazy {
        // Read the same way as v4v6RaceDelay, default 500.
        val delay = VBTransportTab.getConfigInt(TAB_KEY_HTTP_ENGINE_IP_RACE_DELAY, 500).toLong()
        VBHttpEngineLog.i(TAG, "ipRaceDelay:$delay")
        delay
    }
}
