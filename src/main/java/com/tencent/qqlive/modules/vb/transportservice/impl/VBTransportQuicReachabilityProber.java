package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Sends one probe request for a host and reports through the listener whether QUIC reached it.
 */
public interface VBTransportQuicReachabilityProber {
    void sendProbeRequest(VBTransportQuicReachbilityProberListener listener);
}
