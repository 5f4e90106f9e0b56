package com.tencent.qmethod.monitor.config

/** How long after start-up an API call counts as made in the silent period. */
enum class Silence(val seconds: Int) {
    FIVE_SECOND(5)
}
