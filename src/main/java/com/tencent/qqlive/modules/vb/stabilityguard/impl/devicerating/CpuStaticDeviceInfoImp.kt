/*
 * Each call rereads sysfs, and nothing is cached. score goes through getMinMaxTotalFreq, which
 * asks getNumberOfCores how many cores to scan and reads each core with coreFreq.
 * getTargetCpuCores reads the same maximum-frequency files to sort the cores by speed.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import android.os.Build
import java.io.File

/**
 * Reads the CPU facts from Build and the cpufreq files of each core (frequencies in kHz); the
 * score rates the fastest core's maximum frequency in MHz.
 */
internal class CpuStaticDeviceInfoImp : CpuStaticDeviceInfo {
    private val cpuDir = "/sys/devices/system/cpu/"

    /**
     * Example: a fastest core at 2400000 kHz gives 2400 MHz. That lies between 2200 and 2600 in
     * the CPU range, so it scores (2 + 200/400) * 25 = 62.
     */
    override val score: DeviceScore
        get() = calculateScore(
            (getMinMaxTotalFreq().second / 1000).toInt(),
            DeviceRatingEngine.getCpuRangeConfig(),
            DeviceType.CPU
        )

    override fun getAbi(): String {
        return Build.SUPPORTED_ABIS.firstOrNull() ?: ""
    }

    override fun getNumberOfCores(): Int {
        // Only entries named cpu plus digits count, so cpufreq and cpuidle are skipped. An
        // unlistable directory gives null, then 0, and falls back to the runtime's processor
        // count.
        val cores = File(cpuDir).listFiles { file -> file.name.matches(Regex("cpu[0-9]+")) }?.size ?: 0
        return if (cores > 0) cores else Runtime.getRuntime().availableProcessors()
    }

    private fun coreFreq(core: Int, name: String): Long {
        // A null read counts as 0 kHz.
        return readOneLine("${cpuDir}cpu$core/cpufreq/$name")?.toLong() ?: 0L
    }

    override fun getMinMaxTotalFreq(): Triple<Long, Long, Long> {
        var min = Long.MAX_VALUE
        var max = 0L
        var sum = 0L
        for (core in 0 until getNumberOfCores()) {
            val coreMin = coreFreq(core, "cpuinfo_min_freq")
            val coreMax = coreFreq(core, "cpuinfo_max_freq")
            // Cores reading 0 are skipped so they cannot become the minimum. If every core reads
            // 0, min stays at MAX_VALUE and is returned as 0.
            if (coreMin in 1 until min) {
                min = coreMin
            }
            max = maxOf(max, coreMax)
            // Cores at 1800000 and 2400000 kHz give a sum of 4200000.
            sum += coreMax
        }
        return Triple(if (min == Long.MAX_VALUE) 0L else min, max, sum)
    }

    /**
     * The cores whose maximum frequency is the lowest of all cores, and those whose maximum is the
     * highest.
     */
    override fun getTargetCpuCores(): Pair<ArrayList<Int>, ArrayList<Int>> {
        val maxFreqs = (0 until getNumberOfCores()).map { coreFreq(it, "cpuinfo_max_freq") }
        // Cores reading 0 are kept out of lowest but not out of highest. A highest of 0 means
        // nothing was read, so no core is then counted as fastest.
        val lowest = maxFreqs.filter { it > 0 }.minOrNull()
        val highest = maxFreqs.maxOrNull()
        val minCores = ArrayList<Int>()
        val maxCores = ArrayList<Int>()
        maxFreqs.forEachIndexed { core, freq ->
            if (lowest != null && freq == lowest) {
                minCores.add(core)
            }
            // Maximums [1800000, 1800000, 2400000] give minCores [0, 1] and maxCores [2]. When all
            // cores share one frequency, every core is in both lists.
            if (highest != null && highest > 0 && freq == highest) {
                maxCores.add(core)
            }
        }
        return Pair(minCores, maxCores)
    }
}
