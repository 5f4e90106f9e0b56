/*
 * Maps IP families to short tags, with an empty tag for unknown.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * @param type IP类型标识
 */
enum class UniCmdIpType (val type: String) {
    IP_TYPE_UNKNOWN (""),
    IP_TYPE_IPV4 ("v4"),
    IP_TYPE_IPV6 ("v6")
}
