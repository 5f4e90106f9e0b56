/*
 * Holds the global retry settings read from JSON via Gson: a list of error code and type entries
 * plus one backoff rule, with field names mapped by the annotations.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.google.gson.annotations.SerializedName

/**
 * 统一CMD通道全局重试配置
 */
internal data class UniCmdRetryCommonConfig(
    @SerializedName("code")
    var codeConfig: List<UniCmdRetryCodeConfig>?,
    @SerializedName("rule")
    var backOffStrategy: UniCmdRetryBackOffStrategy?
) {

    /**
     * One error entry; both fields are nullable, so a missing JSON key leaves them null.
     */
    data class UniCmdRetryCodeConfig(
        @SerializedName("error_code")
        var errorCode: Int?,
        @SerializedName("code_type")
        var errorType: String?,
    )

    /**
     * Backoff rule where all fields except delayTime are nullable.
     */
    data class UniCmdRetryBackOffStrategy(
        @SerializedName("up_point")
        var upPoint: Long?,
        @SerializedName("down_point")
        var downPoint: Long?,
        @SerializedName("up_base")
        var upBase: Float?,
        @SerializedName("down_base")
        var downBase: Float?,
        @SerializedName("delay_time")
        var delayTime: Int,
    ) {

        // upPoint 和 downPoint 不输出
        override fun toString(): String {
            // Only toString changes; the generated equals and hashCode still compare all five
            // fields.
            return "UniCmdRetryBackOffStrategy(upBase=$upBase, downBase=$downBase, delayTime=$delayTime)"
        }
    }
}
