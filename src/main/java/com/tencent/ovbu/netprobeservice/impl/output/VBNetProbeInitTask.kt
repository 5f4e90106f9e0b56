/*
 * Runs probe initialization at most once, guarded by a flag that is read and written under the
 * object's monitor.
 */
package com.tencent.ovbu.netprobeservice.impl.output

import com.tencent.ovbu.netprobeservice.impl.internal.VBNetProbeLogger

/**
 * 初始化服务
 * */
object VBNetProbeInitTask {
    private var initFinish = false

    @Synchronized
    fun init(netProbeInitConfig: VBNetProbeInitConfig) {
        // Later calls are ignored, even when they pass a different config.
        if (initFinish) {
            return
        }
        VBNetProbeLogger.init(netProbeInitConfig.logger)
        initFinish = true
    }

    @Synchronized
    fun isInitFinish(): Boolean {
        return initFinish
    }
}
