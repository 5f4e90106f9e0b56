package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 服务端获取配置信息回包
 *
 */
class RspGetLogConfig {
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

    /**
     * 拉取日志信息
     */
    @SerializedName("pull_log_info")
    @JvmField
    var pullLogInfo: PullLogInfo? = null

    /**
     * 服务器下发版本
     */
    @JvmField
    var version: String? = null

    /**
     * 当前服务器时间
     */
    @SerializedName("server_time")
    @JvmField
    var serverTime: Long = 0

    /**
     * 配置请求间隔时间
     */
    @SerializedName("cfg_time_interval")
    @JvmField
    var reqInterval = 0

    /**
     * 颜色日志配置信息
     */
    @SerializedName("color_info")
    @JvmField
    var colorInfo: ColorInfo? = null
}
