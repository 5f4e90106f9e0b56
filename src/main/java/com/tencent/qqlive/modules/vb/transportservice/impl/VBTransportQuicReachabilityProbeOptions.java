/*
 * Source-only IntDef of bit flags for when a QUIC reachability probe runs. Each value is a power
 * of two so flags can be OR-ed, e.g. 1 | 2 = 3 selects both.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = true, value = {
        VBTransportQuicReachabilityProbeOptions.PROBE_WHEN_HAS_ALTSVC,
        VBTransportQuicReachabilityProbeOptions.PROBE_WHEN_NETWORKSTATE_CHANGED
})
@Retention(RetentionPolicy.SOURCE)
public @interface VBTransportQuicReachabilityProbeOptions {

    int PROBE_WHEN_HAS_ALTSVC = 1; // 收到的响应中带有h3的altsvc时进行探测

    int PROBE_WHEN_NETWORKSTATE_CHANGED = 2; // 网络状态变化时进行探测
}
