/*
 * Pairs the startup and current thread snapshots so that one JSON dump shows how the threads
 * changed.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.thread

import com.google.gson.annotations.SerializedName

class ThreadModel(
    /**
     * 启动时的线程列表
     */
    @SerializedName("init_thread")
    val initThreadInfo: ThreadInfoList?,
    /**
     * 当前的线程列表
     */
    @SerializedName("curr_thread")
    val currThreadInfo: ThreadInfoList?
)
