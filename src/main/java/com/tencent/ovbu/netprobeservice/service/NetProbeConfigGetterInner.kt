/*
 * Fallback config getter registered under INNER_CONFIG_IMPL_KEY. Each call builds a fresh config
 * whose logger forwards to the RAFT log service.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitConfig
import com.tencent.raft.raftannotation.RServiceImpl

@RServiceImpl(bindInterface = IVBNetProbeInitConfigGetter::class, key = INNER_CONFIG_IMPL_KEY)
class NetProbeConfigGetterInner : IVBNetProbeInitConfigGetter {
    override fun getNetProbeInitConfig(): VBNetProbeInitConfig {
        return VBNetProbeInitConfig(VBNetProbeLoggerDefault())
    }
}
