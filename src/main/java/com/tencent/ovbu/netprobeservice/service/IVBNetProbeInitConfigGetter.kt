/*
 * Supplies the probe init config. VBNetProbeServiceImpl falls back to the implementation keyed
 * INNER_CONFIG_IMPL_KEY when the lookup of this service throws.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitConfig
import com.tencent.raft.raftannotation.RService

/**
 * 获取初始化配置
 * */
@RService(
    process = "ALL",
    scope = "Singleton"
)
interface IVBNetProbeInitConfigGetter {
    fun getNetProbeInitConfig(): VBNetProbeInitConfig
}
