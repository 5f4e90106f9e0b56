package com.tencent.netprobersdk;

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

/**
 * Outcome of one probe.
 */
public interface IProbeResult {
    ProbeRetCode getRetCode();
}
