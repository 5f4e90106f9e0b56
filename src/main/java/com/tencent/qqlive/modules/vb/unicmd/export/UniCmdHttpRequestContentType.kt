/*
 * BINARY has index 0 and JSON index 1. Inserting a constant shifts these.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * HTTP请求体类型；index 为声明顺序
 */
enum class UniCmdHttpRequestContentType {
    BINARY, JSON;

    val index: Int
        get() = ordinal
}
