package com.tencent.qmethod.monitor.base.exception

/** A rule that a builder was asked to submit is incomplete or contradicts itself. */
class UpdateRuleException(val type: UpdateRuleFailType, detail: String = "") :
    IllegalArgumentException(if (detail.isEmpty()) type.name else "${type.name}: $detail") {

    enum class UpdateRuleFailType {
        EMPTY_API_RULE,
        CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
        EMPTY_PAGE,
        REPEAT_PAGE
    }
}
