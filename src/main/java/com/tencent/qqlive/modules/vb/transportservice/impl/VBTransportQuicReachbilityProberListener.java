/*
 * VBTransportQuicReachabilityProber calls this with whether its QUIC probe reached the host.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public interface VBTransportQuicReachbilityProberListener {
    void onReachbilityProbeFinished(boolean reachable);
}
