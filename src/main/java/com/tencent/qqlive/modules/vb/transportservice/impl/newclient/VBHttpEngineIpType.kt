/*
 * Address family set by VBHttpEngineIp; INVALID marks empty, non-literal or unparseable input.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

enum class VBHttpEngineIpType(index: Int) {
    INVALID(0), // 未知ip
    IPV4(1),    // ipv4
    IPV6(2),    // ipv6
}
