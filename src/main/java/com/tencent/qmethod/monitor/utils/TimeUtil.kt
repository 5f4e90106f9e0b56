package com.tencent.qmethod.monitor.utils

import java.util.Calendar

private const val ONE_DAY_MS = 24 * 60 * 60 * 1000L

/**
 * Whether the time (ms since the epoch) lies in today's local calendar day.
 */
fun isToday(timeMillis: Long): Boolean {
    val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
    val now = Calendar.getInstance()
    return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
}

/**
 * Whether the time (ms since the epoch) lies within the last 24 hours.
 */
fun isIn24Hours(timeMillis: Long): Boolean {
    val elapsed = System.currentTimeMillis() - timeMillis
    return elapsed in 0 until ONE_DAY_MS
}
