package com.tencent.qmethod.monitor.config

/** How many calls of an API within the duration count as high-frequency use. */
enum class HighFrequency(val durationMillis: Long, val count: Int) {
    HIGH(1000L, 10)
}
