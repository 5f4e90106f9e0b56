package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 拉取日志命令明细
 *
 */
class PullLogCmdDetail {
    /**
     * 拉取日志任务id
     */
    @SerializedName("pull_task_id")
    @JvmField
    var taskId: Long = 0

    /**
     * 需上传的日志开始时间戳
     */
    @SerializedName("pull_start_stamp")
    @JvmField
    var startTimestamp: Long = 0

    /**
     * 需上传的日志结束时间戳
     */
    @SerializedName("pull_end_stamp")
    @JvmField
    var endTimestamp: Long = 0

    /**
     * 指定日志文件路径列表
     */
    @SerializedName("specific_paths")
    @JvmField
    var pathList: List<String>? = null
}
