package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * Solution type used by the request
 */
enum class UniCmdSolutionType(val type: String) {
    /**
     * Use HTTP
     */
    UniCmdSolutionTypeHttp("http"),
    /**
     * Use wns
     */
    UniCmdSolutionTypeWns("wns")
}
