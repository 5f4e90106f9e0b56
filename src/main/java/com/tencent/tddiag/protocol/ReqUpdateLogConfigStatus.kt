package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * client 上报服务端日志配置执行情况请求值
 *
 */
class ReqUpdateLogConfigStatus {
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
     * 拉取日志明细
     */
    @SerializedName("pull_log_cmd_infos")
    @JvmField
    var pullLogCmdInfos: List<PullLogCmdInfo>? = null

    /**
     * 颜色日志明细
     */
    @SerializedName("color_log_cmd_info")
    @JvmField
    var colorLogCmdInfo: ColorLogCmdInfo? = null

    /**
     * 请求序列号,用于确定唯一请求
     */
    @JvmField
    var seq: Long = 0
}
