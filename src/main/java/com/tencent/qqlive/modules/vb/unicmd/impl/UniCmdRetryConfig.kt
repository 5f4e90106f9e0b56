package com.tencent.qqlive.modules.vb.unicmd.impl

import com.google.gson.annotations.SerializedName

/**
 * 统一CMD通道重试配置
 */
internal data class UniCmdRetryConfig(
    @SerializedName("biz")
    var bizConfig: List<UniCmdRetryBizConfig>? = null,
    @SerializedName("common")
    var commonConfig: UniCmdRetryCommonConfig? = null,
    @SerializedName("whitelist")
    var whiteList: List<String>? = null
)
