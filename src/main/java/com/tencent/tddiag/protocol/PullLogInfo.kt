package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 拉取日志明细信息
 *
 */
class PullLogInfo {
    /**
     * 拉取日志命令明细
     */
    @SerializedName("pull_cmd_infos")
    @JvmField
    var cmdInfos: List<PullLogCmdDetail>? = null
}
