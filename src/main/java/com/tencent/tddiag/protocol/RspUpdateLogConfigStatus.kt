package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 服务端上报日志配置执行情况回包
 *
 */
class RspUpdateLogConfigStatus {
    /**
     * 错误码
     */
    @SerializedName("ret_code")
    @JvmField
    var code = 0

    /**
     * 错误信息
     */
    @SerializedName("ret_msg")
    @JvmField
    var msg: String? = null
}
