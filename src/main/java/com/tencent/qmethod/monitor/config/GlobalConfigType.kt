package com.tencent.qmethod.monitor.config

/** Rules applied to every monitored API that has none of its own. */
enum class GlobalConfigType(val rule: GeneralRule) {
    BAN_NORMAL_NORMAL(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
}
