package com.tencent.qqlive.modules.vb.apm.analysis.thread

import com.google.gson.annotations.SerializedName
import com.tencent.qqlive.modules.vb.apm.analysis.io.IOStats

/**
 * 某个线程的io信息
 */
data class ThreadIOStats(
    /** 线程io数据统计 */
    @SerializedName("ioStats")
    var ioStats: IOStats? = null,
    /**
     * 线程Id
     */
    @SerializedName("threadId")
    var threadId: Int = 0,
    /** 线程名字 */
    @SerializedName("threadName")
    var threadName: String? = ""
)
