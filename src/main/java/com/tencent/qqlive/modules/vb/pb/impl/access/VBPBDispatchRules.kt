package com.tencent.qqlive.modules.vb.pb.impl.access

import com.google.gson.annotations.SerializedName

/**
 * @Description 接入规则
 */
data class VBPBDispatchRules(
    @SerializedName("rules") var rules: List<RuleItem>? = listOf()
)
