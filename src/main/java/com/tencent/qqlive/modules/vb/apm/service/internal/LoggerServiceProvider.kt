/*
 * Asks RAFT for the IVBLogService on each call and builds a new LogcatLogService when RAFT returns
 * null or throws; nothing is cached.
 */
package com.tencent.qqlive.modules.vb.apm.service.internal

import android.util.Log
import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.raft.raftframework.RAFT

/**
 * 尝试从 RAFT 中获取 [IVBLogService]，失败时回退到 Logcat。
 */
internal object LoggerServiceProvider : Function0<IVBLogService> {
    override fun invoke(): IVBLogService {
        return try {
            RAFT.get(IVBLogService::class.java) ?: LogcatLogService()
        } catch (e: Exception) {
            // Writes straight to Logcat, since no log service is available at this point.
            Log.e("ApmLogger", "Failed to get log service", e)
            LogcatLogService()
        }
    }
}
