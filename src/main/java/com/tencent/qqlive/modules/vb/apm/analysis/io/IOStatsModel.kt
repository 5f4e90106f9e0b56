package com.tencent.qqlive.modules.vb.apm.analysis.io

import com.google.gson.annotations.SerializedName
import com.tencent.qqlive.modules.vb.apm.analysis.thread.ThreadIOStats

/**
 * 内部io统计信息
 */
class IOStatsModel {
    /**
     * 初始io统计字节
     */
    @SerializedName("init_io_stats_summary")
    var initIOStatsSummary: IOStats? = null
    /**
     * 当前io统计字节
     */
    @SerializedName("curr_io_stats_summary")
    var currIOStatsSummary: IOStats? = null
    /**
     * 初始线程io数据统计
     */
    @SerializedName("init_thread_io_stats")
    var initThreadIOStats: List<ThreadIOStats>? = null
    /**
     * 当前线程io数据统计
     */
    @SerializedName("curr_thread_io_stats")
    var currThreadIOStats: List<ThreadIOStats>? = null
}
