package com.tencent.rmonitor.base.constants

import com.tencent.raft.measure.config.RAFTComConfig

/**
 * The component under which the monitor's own RAFT metrics are recorded.
 */
class RAFTMeasureInfo {
    companion object {
        val RAFT_COM_INFO = RAFTComConfig("RMonitor", "1.4.16.6")
    }
}
