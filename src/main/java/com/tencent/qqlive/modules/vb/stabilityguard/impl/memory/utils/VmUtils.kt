/*
 * Reads the first line of /proc/self/stat and turns fields 22 and 23 (zero-based) into virtual
 * size and resident set size in megabytes. It returns -1 for both when the line is short or
 * reading fails.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.utils

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Linux proc文件系统获取VM相关信息
 */
object VmUtils {
    private const val TAG = "VmUtils"

    @JvmStatic
    fun getVmSizeAndRssMB(): Pair<Float, Float> {
        try {
            BufferedReader(FileReader("/proc/self/stat"), 1024).use { br ->
                val stat = br.readLine()
                val statList = stat.split(" ").toTypedArray()
                if (statList.size <= 23) return Pair(-1f, -1f)
                val vmSize = statList[22].toLong() / 1024 / 1024f
                // RSS is counted in pages, with the page size fixed at 4096 bytes: 1000 pages
                // gives 1000*4096/1024/1024 ≈ 3.9 MB.
                val rss = statList[23].toLong() * 4096 / 1024 / 1024f
                return Pair(vmSize, rss)
            }
        } catch (e: IOException) {
            SGLogger.e(TAG, e)
        }
        return Pair(-1f, -1f)
    }
}
