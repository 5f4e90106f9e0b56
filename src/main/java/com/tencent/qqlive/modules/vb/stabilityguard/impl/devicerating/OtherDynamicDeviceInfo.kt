package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * Network byte counters; each method returns a pair of received then sent bytes.
 */
interface OtherDynamicDeviceInfo : DynamicDeviceInfo {
    //<totalrx, totaltx> //both send and receive network flow since the device startup
    fun getProcessNetStat(): Pair<Long, Long>

    //<totalrx, totaltx> //both send and receive network flow of the process uid
    fun getAllProcessNetStat(): Pair<Long, Long>

}
