/*
 * Mutable holder for the IPv4 and IPv6 address pair that the NAC manager returns for a dual race.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkDualRaceIp {
    private String mV4Ip;
    private String mV6Ip;

    public VBNetworkDualRaceIp(String v4Ip, String v6Ip) {
        this.mV4Ip = v4Ip;
        this.mV6Ip = v6Ip;
    }

    public String getV4Ip() {
        return mV4Ip;
    }

    public String getV6Ip() {
        return mV6Ip;
    }

    public void setV4Ip(String v4Ip) {
        mV4Ip = v4Ip;
    }

    public void setV6Ip(String v6Ip) {
        mV6Ip = v6Ip;
    }
}
