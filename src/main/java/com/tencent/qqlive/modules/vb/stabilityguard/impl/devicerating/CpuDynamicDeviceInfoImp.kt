/*
 * Wraps the JNI bridge's CPU times as a pair from the first two array elements, and returns null
 * when the bridge returns null.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge

class CpuDynamicDeviceInfoImp : CpuDynamicDeviceInfo {
    override fun getProcessCpuTime(): Pair<Long, Long>? {
        val cpuTime = StabilityGuardJniBridge.getCpuUTimeAndSTime()
        if (cpuTime != null) {
            return Pair(cpuTime[0], cpuTime[1])
        }
        return null
    }
}
