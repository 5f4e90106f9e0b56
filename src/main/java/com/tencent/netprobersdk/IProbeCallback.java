package com.tencent.netprobersdk;

import com.tencent.netprobersdk.common.ProbeRequest;

/**
 * Called on a probe thread when an asynchronous probe ends.
 */
public interface IProbeCallback {
    void onProbeFinish(ProbeRequest request, IProbeResult result);
}
