package com.tencent.qqlive.route.dual;

/**
 * Outcome of a dual-stack check: one connection result for IPv4 and one for IPv6. It is finished
 * once both are in.
 */
public class DualDecideResultInfo {
    private DualConnectInfo ipv4ConnectInfo;
    private DualConnectInfo ipv6ConnectInfo;

    public DualConnectInfo getIpv4ConnectInfo() {
        return ipv4ConnectInfo;
    }

    public void setIpv4ConnectInfo(DualConnectInfo ipv4ConnectInfo) {
        this.ipv4ConnectInfo = ipv4ConnectInfo;
    }

    public DualConnectInfo getIpv6ConnectInfo() {
        return ipv6ConnectInfo;
    }

    public void setIpv6ConnectInfo(DualConnectInfo ipv6ConnectInfo) {
        this.ipv6ConnectInfo = ipv6ConnectInfo;
    }

    public boolean isFinish() {
        return ipv4ConnectInfo != null && ipv6ConnectInfo != null;
    }

    @Override
    public String toString() {
        return "DualDecideResultInfo{v4=" + ipv4ConnectInfo + ", v6=" + ipv6ConnectInfo + "}";
    }
}
