package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * client 请求服务端获取配置信息请求值
 *
 */
class ReqGetLogConfig {
    /**
     * 客户端信息
     */
    @SerializedName("client_info")
    @JvmField
    var clientInfo: ClientInfo? = null

    /**
     * 请求时间戳
     */
    @SerializedName("time_stamp")
    @JvmField
    var timestamp: Long = 0

    /**
     * 配置版本
     */
    @JvmField
    var version: String? = null

    /**
     * 请求序列号,用于确定唯一请求
     */
    @JvmField
    var seq: Long = 0

    /**
     * 颜色日志的状态(开启或关闭)
     */
    @SerializedName("is_color_state")
    @JvmField
    var isColorState: Boolean = false
}
