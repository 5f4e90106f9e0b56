/*
 * Adapts the net probe service for unicmd, reporting the network type as a plain integer and
 * turning each weak-network probe result into a callback with primitive values.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode
import com.tencent.ovbu.netprobeservice.service.IVBNetProbeCallBack
import com.tencent.ovbu.netprobeservice.service.IVBNetProbeService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdNetProbeCallback
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdNetProbeProxy
import com.tencent.raft.raftframework.RAFT

class UniCmdNetProbeProxyDefault: IUniCmdNetProbeProxy{

    private val netProbeService by lazy {
        RAFT.get(IVBNetProbeService::class.java)
    }


    override fun getNetType(): Int {
        return netProbeService.getNetType().typeValue
    }

    override fun probe(scene: String, callback: IUniCmdNetProbeCallback) {
        netProbeService.probeWeakNet(object :IVBNetProbeCallBack{
            override fun onProbeFinish(probeRetCode: ProbeRetCode) {
                // Unpacks the result into its numeric code and the decided-weak-net flag, so
                // unicmd code never sees the probe service's result type.
                callback.onProbeFinish(probeRetCode.code, probeRetCode.isDecidedWeakNet)
            }
        })
    }
}
