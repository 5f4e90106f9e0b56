/*
 * Decides whether a request to a domain falls under this rule: the domain must appear in
 * original_hosts and at least one interface item must match the request's callee and func.
 */
package com.tencent.qqlive.modules.vb.pb.impl.access

import com.google.gson.annotations.SerializedName

/**
 * @Description 接入规则
 */
data class RuleItem(
    @SerializedName("rule_name") var rule_name: String?,
    @SerializedName("seq_num") var seq_num: Int,
    // 待替换的域名
    @SerializedName("original_hosts") var original_hosts: List<String>? = listOf(),
    // 待接入的接口列表，配为"*"，表示当前domain白名单所有接口均接入
    @SerializedName("interfaces") var interfaces: List<InterfaceItem>? = listOf(),
    // 目标域名
    @SerializedName("target_host") var target_host: String?
) {

    fun match(srcDomain: String?, baseReqInfo: VBPBBaseReqInfo?): Boolean {
        if (srcDomain == null || original_hosts?.contains(srcDomain) != true) {
            return false
        }
        var res = false
        // Stops at the first matching item; a null or empty interfaces list yields false.
        interfaces.orEmpty().firstOrNull {
            if (it.match(baseReqInfo?.callee, baseReqInfo?.func)) {
                res = true
                return@firstOrNull true
            }
            return@firstOrNull false
        }
        return res
    }
}
