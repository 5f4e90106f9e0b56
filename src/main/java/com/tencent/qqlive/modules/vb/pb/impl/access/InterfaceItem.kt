/*
 * Matches a call's callee and func against this item; each field matches an equal value or, when
 * configured as "*", any non-null value.
 */
package com.tencent.qqlive.modules.vb.pb.impl.access

import com.google.gson.annotations.SerializedName

/**
 * @Description 待接入接口规则
 */
data class InterfaceItem(
    // 服务名，比如 Qlvb.VideoBase.IVideo
    @SerializedName("callee") var callee: String?,
    // func名，比如 GetVideo
    @SerializedName("func") var func: String?
) {
    private fun matchCallee(srcCallee: String?): Boolean {
        return srcCallee != null && (srcCallee == callee || callee == "*")
    }

    private fun matchFunc(srcFunc: String?): Boolean {
        return srcFunc != null && (srcFunc == func || func == "*")
    }

    /**
     * Null source values never match, even "*": callee "*" with func "GetVideo" matches (X,
     * "GetVideo") but not (X, null).
     */
    fun match(srcCallee: String?, srcFunc: String?): Boolean {
        return matchCallee(srcCallee) && matchFunc(srcFunc)
    }
}
