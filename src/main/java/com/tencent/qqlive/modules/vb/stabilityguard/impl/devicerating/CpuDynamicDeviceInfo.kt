package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * Dynamic CPU readings for the current process.
 */
interface CpuDynamicDeviceInfo : DynamicDeviceInfo {
    //<utime, stime> of the current process, or null if unavailable
    fun getProcessCpuTime(): Pair<Long, Long>?
}
