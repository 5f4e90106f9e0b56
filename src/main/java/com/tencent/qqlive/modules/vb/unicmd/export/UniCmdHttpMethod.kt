/*
 * GET has index 0 and POST index 1. Reordering the constants changes both.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * HTTP请求方法；index 为声明顺序
 */
enum class UniCmdHttpMethod {
    GET, POST;

    val index: Int
        get() = ordinal
}
