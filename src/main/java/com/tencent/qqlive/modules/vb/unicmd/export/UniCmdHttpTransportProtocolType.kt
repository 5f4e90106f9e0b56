/*
 * TCP has index 0, HTTP 1 and QUIC 2. Reordering the constants changes them.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * HTTP传输协议；index 为声明顺序
 */
enum class UniCmdHttpTransportProtocolType {
    TCP, HTTP, QUIC;

    val index: Int
        get() = ordinal
}
