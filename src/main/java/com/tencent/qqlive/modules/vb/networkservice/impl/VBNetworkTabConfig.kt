/*
 * Routes network feature flags through a replaceable IVBNetworkTabConfig, which returns every
 * caller's default until setTabConfigImpl is given a non-null one. connResetDisable reads on each
 * call. dispatchDomainList and enableExchanger read once on first access and keep that value, so
 * an implementation set after that does not change them.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object VBNetworkTabConfig {

    private const val TAG = "VBNetworkTabConfig"

    private const val NETWORK_CONN_RESET_DISABLE = "vb_net_conn_reset_disable"
    private const val NETWORK_DEFAULT_DISPATCH_DOMAINS = "vb_net_def_disp_domains"

    private const val DOMAINNAME_IP_EXCHANGER_ENABLE = "domainname_ip_exchanger_enable"


    @JvmStatic
    fun connResetDisable():Boolean{
        // Read on every call, so it follows whichever implementation is current.
        val disable = tabConfigImpl.getConfigBool(NETWORK_CONN_RESET_DISABLE, false)
        VBNetworkLog.i(TAG, "connResetDisable:$disable")
        return disable
    }

    private var tabConfigImpl : IVBNetworkTabConfig = object :IVBNetworkTabConfig{
        override fun getConfigInt(key: String, def: Int): Int {
            return def
        }
        override fun getConfigJSONObject(key: String, defaultValue: JSONObject?): JSONObject? {
            return defaultValue
        }
        override fun getConfigString(key: String, def: String?): String? {
            return def
        }
        override fun getConfigBool(key: String, def: Boolean): Boolean {
            return def
        }
    }
    @JvmStatic
    fun getTabConfigImpl():IVBNetworkTabConfig{
        return tabConfigImpl
    }
    @JvmStatic
    fun setTabConfigImpl(impl:IVBNetworkTabConfig?){
        // Null is ignored, keeping the current implementation.
        impl?.let { tabConfigImpl = it }
    }

    @JvmStatic
    val dispatchDomainList: MutableList<String> by lazy {
        // A value such as "a.com|b.com" gives [a.com, b.com]; null or empty gives an empty list.
        val dispatchDomains = tabConfigImpl.getConfigString(NETWORK_DEFAULT_DISPATCH_DOMAINS, "")
        val domains = mutableListOf<String>()
        if (dispatchDomains?.isNotEmpty() == true) {
            try {
                domains.addAll(dispatchDomains.split("|"))
            }catch (e: Throwable){
            }
        }
        VBNetworkLog.i(TAG, "dispatchDomains:$dispatchDomains, split:$domains")
        domains
    }

    @JvmStatic
    val enableExchanger: Boolean by lazy {
        val enable = tabConfigImpl.getConfigBool(DOMAINNAME_IP_EXCHANGER_ENABLE, false)
        VBNetworkLog.i(TAG, "enableExchanger:$enable")
        enable
    }
}
