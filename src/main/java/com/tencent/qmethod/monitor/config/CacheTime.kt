package com.tencent.qmethod.monitor.config

/** How long a cached or stored API result stays valid. */
enum class CacheTime(val seconds: Long) {
    ONE_DAY(24 * 60 * 60L)
}
