package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/** Reply to a colour-log command: the task it answers. */
class ColorLogCmdInfo(
    @SerializedName("color_task_id")
    @JvmField var taskId: Long
)
