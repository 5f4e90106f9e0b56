package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/** Reply to a pull-log command: the task it answers. */
class PullLogCmdInfo(
    @SerializedName("pull_task_id")
    @JvmField var taskId: Long
)
