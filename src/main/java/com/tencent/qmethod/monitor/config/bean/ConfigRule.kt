package com.tencent.qmethod.monitor.config.bean

import com.tencent.qmethod.monitor.config.CacheTime
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.HighFrequency
import com.tencent.qmethod.monitor.config.Silence

/** One monitoring rule: for an API of a module ("" = every API), on a page ("" = every page). */
data class ConfigRule(
    val module: String,
    val api: String,
    val page: String,
    val generalRule: GeneralRule?,
    val highFrequency: HighFrequency?,
    val silence: Silence?,
    val cacheTime: CacheTime?
)
