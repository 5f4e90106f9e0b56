/*
 * Gson maps the JSON fields api, code and rule onto the request API, its code config list and its
 * backoff strategy; each is nullable, so callers must check for absent values.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.google.gson.annotations.SerializedName

internal data class UniCmdRetryBizConfig(
    @SerializedName("api")
    var requestApi: String?,
    @SerializedName("code")
    var codeConfig: MutableList<UniCmdRetryCommonConfig.UniCmdRetryCodeConfig>?,
    @SerializedName("rule")
    var backOffStrategy: UniCmdRetryCommonConfig.UniCmdRetryBackOffStrategy?
) {
    override fun toString(): String {
        return "UniCmdRetryBizConfig(requestApi='$requestApi', codeConfig=$codeConfig, backOffStrategy=$backOffStrategy)"
    }
}
