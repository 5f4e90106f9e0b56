/*
 * Holds one IPv4 and one IPv6 address, set in the constructor and only read afterwards.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class DualIp {
    private String v4Ip;
    private String v6Ip;

    DualIp(String v4Ip, String v6Ip) {
        this.v4Ip = v4Ip;
        this.v6Ip = v6Ip;
    }

    String getV4Ip() {
        return v4Ip;
    }

    String getV6Ip() {
        return v6Ip;
    }
}
