/*
 * Lists the HTTP DNS modes, each with an integer code that the DNS manager reports for each
 * request.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

internal enum class EHttpEngineHttpDnsMode(val modeCode: Int) {
    NO_USE(0),
    PRE_MODE(1),
    SUB_MODE(2)
}
