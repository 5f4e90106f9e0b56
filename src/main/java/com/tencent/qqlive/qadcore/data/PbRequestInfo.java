package com.tencent.qqlive.qadcore.data;

/**
 * Per-request settings of a PB request; a time-out of 0 or less keeps the network layer's default.
 */
public class PbRequestInfo {

    private long connTimeOut;
    private long dnsTimeOut;

    public long getConnTimeOut() {
        return connTimeOut;
    }

    public void setConnTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
    }

    public long getDnsTimeOut() {
        return dnsTimeOut;
    }

    public void setDnsTimeOut(long dnsTimeOut) {
        this.dnsTimeOut = dnsTimeOut;
    }
}
