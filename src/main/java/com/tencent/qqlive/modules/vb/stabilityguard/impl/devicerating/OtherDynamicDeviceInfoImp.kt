/*
 * Reads traffic counters from TrafficStats: getAllProcessNetStat uses this process's uid, while
 * getProcessNetStat returns device-wide totals.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import android.net.TrafficStats
import android.os.Process

class OtherDynamicDeviceInfoImp : OtherDynamicDeviceInfo {
    /**
     * Both getters return received then transmitted bytes, which TrafficStats reports as -1 when
     * unsupported.
     */
    override fun getAllProcessNetStat(): Pair<Long, Long> {
        val uid = Process.myUid()
        val rx = TrafficStats.getUidRxBytes(uid)
        val tx = TrafficStats.getUidTxBytes(uid)
        return Pair(rx, tx)
    }

    override fun getProcessNetStat(): Pair<Long, Long> {
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        return Pair(rx, tx)
    }
}
