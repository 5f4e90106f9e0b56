package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 颜色日志命令明细
 *
 */
class ColorCmdDetail {
    /**
     * 命令任务id, 取服务器下发的 [taskId].
     */
    @SerializedName("color_task_id")
    @JvmField
    var taskId: Long = 0

    /**
     * 颜色日志结束时间戳, 取服务器下发的 [endTimestamp].
     */
    @SerializedName("color_end_stamp")
    @JvmField
    var endTimestamp: Int = 0

    /**
     * 颜色日志级别, 取服务器下发的 [level].
     * 取值范围见[LogLevel].
     */
    @LogLevel
    @SerializedName("color_level")
    @JvmField
    var level: Int = 0
}
