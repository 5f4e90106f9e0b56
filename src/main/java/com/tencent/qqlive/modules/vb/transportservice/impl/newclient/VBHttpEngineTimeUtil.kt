/*
 * Measures intervals on SystemClock.elapsedRealtime, a monotonic clock that keeps counting through
 * deep sleep, from a given start or from initTime.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import android.os.SystemClock

object VBHttpEngineTimeUtil {

    /**
     * Captured once, when the object is first initialized.
     */
    val initTime = getCurTime()

    fun getCurTime() : Long {
        return SystemClock.elapsedRealtime()
    }

    fun getElapsedTimeFrom(startTime: Long): Long {
        return getCurTime() - startTime
    }

    fun getElapsedTimeFromInit(): Long {
        return getCurTime() - initTime
    }
}
