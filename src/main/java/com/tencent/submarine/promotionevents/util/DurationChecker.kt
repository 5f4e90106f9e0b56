/*
 * Measures the wall-clock time since the last reset against a threshold given in any TimeUnit.
 */
package com.tencent.submarine.promotionevents.util

import java.util.concurrent.TimeUnit

class DurationChecker(private val durationThreshold: Long, private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    var startTime: Long = 0
        private set

    fun isCrossThreshold(): Boolean {
        val endTime: Long = System.currentTimeMillis()
        val interval = endTime - startTime
        // The threshold is converted to milliseconds, so 2 with SECONDS becomes 2000. Before the
        // first reset, startTime is 0, so this returns true.
        return interval >= TimeUnit.MILLISECONDS.convert(durationThreshold, timeUnit)
    }

    fun reset() {
        startTime = System.currentTimeMillis()
    }
}
