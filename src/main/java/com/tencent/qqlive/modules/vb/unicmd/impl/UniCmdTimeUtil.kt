/*
 * Gives elapsed-realtime milliseconds, which wall-clock changes do not affect. initTime is
 * captured when this object is first used.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import android.os.SystemClock

internal object UniCmdTimeUtil {
    val initTime = getCurTime()

    fun getCurTime() = SystemClock.elapsedRealtime()

    fun getElapsedTimeFrom(startTime: Long) = getCurTime() - startTime

    fun getElapsedTimeFromInit() = getCurTime() - initTime
}
