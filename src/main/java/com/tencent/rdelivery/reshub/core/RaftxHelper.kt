/*
 * Reports startup metrics for this component to RAFT measurement. It first turns on crash
 * monitoring, then records whether initialization succeeded and how long it took.
 */
package com.tencent.rdelivery.reshub.core

import android.content.Context
import com.tencent.raft.measure.RAFTMeasure
import com.tencent.raft.measure.config.RAFTComConfig

internal object RaftxHelper {
    private const val SLI_INIT_COST = "init_cost"
    private const val SLI_INIT_STATUS = "init_success"
    private const val COM_NAME = "Reshub-Android"
    private const val COM_VERSION = "1.7.00"
    /**
     * One shared config, built from the component name and version, tags every report below.
     */
    private val RAFT_COM_CONFIG = RAFTComConfig(COM_NAME, COM_VERSION)

    fun reportStartUpInfoToRaft(context: Context, initSuccess: Boolean, cost: Long) {
        // 崩溃捕获
        RAFTMeasure.enableCrashMonitor(context, RAFT_COM_CONFIG)
        // 初始化成功率
        RAFTMeasure.reportSuccess(context, RAFT_COM_CONFIG, SLI_INIT_STATUS, initSuccess)
        // 初始化耗时
        RAFTMeasure.reportAvg(context, RAFT_COM_CONFIG, SLI_INIT_COST, cost)
    }
}
