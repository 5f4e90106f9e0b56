package com.tencent.ovbu.netprobeservice.export;

/**
 * Result of a weak-network probe: a code for reports and whether the network is judged weak.
 */
public enum ProbeRetCode {
    /** no result from the probe (not run, or no target) */
    PRC_SDK_DEFAULT(0, false),
    /** the target answered within the timeout */
    PRC_NET_OK(1, false),
    /** the target did not answer within the timeout */
    PRC_WEAK_NET(2, true),
    /** the probe failed at once (no route, refused, unknown host) */
    PRC_PROBE_FAIL(3, false);

    private final int code;
    private final boolean decidedWeakNet;

    ProbeRetCode(int code, boolean decidedWeakNet) {
        this.code = code;
        this.decidedWeakNet = decidedWeakNet;
    }

    public int getCode() {
        return code;
    }

    public boolean isDecidedWeakNet() {
        return decidedWeakNet;
    }
}
