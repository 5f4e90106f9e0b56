package com.tencent.qmethod.monitor.config

/**
 * What a monitored API may do while the app is in the background and in the foreground: be banned,
 * answer from the in-memory cache (CACHE_ONLY: only from it), from storage, or run normally.
 */
enum class GeneralRule {
    BACK_BAN_AND_FRONT_BAN,
    BACK_BAN_AND_FRONT_CACHE,
    BACK_BAN_AND_FRONT_NORMAL,
    BACK_BAN_AND_FRONT_STORAGE,
    BACK_CACHE_AND_FRONT_CACHE,
    BACK_CACHE_AND_FRONT_NORMAL,
    BACK_CACHE_ONLY_AND_FRONT_CACHE,
    BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
    BACK_CACHE_ONLY_AND_FRONT_NORMAL,
    BACK_CACHE_ONLY_AND_FRONT_STORAGE,
    BACK_NORMAL_AND_FRONT_NORMAL,
    BACK_STORAGE_AND_FRONT_STORAGE
}
