/*
 * Describes static CPU facts: ABI name, core count, device-wide minimum, maximum and summed
 * maximum frequency, and two lists of target cores.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

interface CpuStaticDeviceInfo : StaticDeviceInfo {
    fun getAbi(): String

    fun getNumberOfCores(): Int

    //<deviceMinFrequency, deviceMaxFrequency, getMaxFrequencySum>
    fun getMinMaxTotalFreq(): Triple<Long, Long, Long>

    //<targetCpuMinFrequencies, targetCpuMaxFrequencies>
    fun getTargetCpuCores(): Pair<ArrayList<Int>, ArrayList<Int>>
}
