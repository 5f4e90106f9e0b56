package com.tencent.tddiag.util

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Allows at most [permits] acquisitions within any [period] of [unit]; the times of the granted
 * ones are kept in preferences under [name], so the limit holds across restarts.
 */
internal class RateLimiter(context: Context, private val name: String, private val permits: Int,
                           period: Long, unit: TimeUnit) {
    private val periodMillis = unit.toMillis(period)
    private val sp = context.getSharedPreferences("tddiag_rate_limit", Context.MODE_PRIVATE)

    @Synchronized
    fun tryAcquire(): Boolean {
        val now = System.currentTimeMillis()
        val times = (sp.getString(name, "") ?: "").split(',').mapNotNull { it.toLongOrNull() }
            .filter { now - it in 0 until periodMillis }
        if (times.size >= permits) {
            return false
        }
        sp.edit().putString(name, (times + now).joinToString(",")).apply()
        return true
    }
}
