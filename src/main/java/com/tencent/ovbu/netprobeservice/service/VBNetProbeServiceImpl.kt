/*
 * Sets up the network probe SDK when the service is constructed, then serves probes and network
 * type queries through it. Construction first picks an init config getter and installs its logger
 * through VBNetProbeInitTask. Only then does it initialize the SDK with VBNetProbeLogger as the
 * SDK's logger, so the adapter already has its target when the SDK receives it.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.netprobersdk.IProbeCallback
import com.tencent.netprobersdk.IProbeResult
import com.tencent.netprobersdk.NetProberApi
import com.tencent.netprobersdk.NetProberLogger
import com.tencent.netprobersdk.apmonitor.ApMonitor
import com.tencent.netprobersdk.apmonitor.NetType
import com.tencent.netprobersdk.common.ProbeRequest
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode
import com.tencent.ovbu.netprobeservice.impl.internal.VBNetProbeLogger
import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitTask
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.raft.raftframework.RAFT

@RServiceImpl(
    bindInterface = IVBNetProbeService::class
)
class VBNetProbeServiceImpl : IVBNetProbeService {

    init {
        NetProberLogger.i(TAG, "init start")
        // If the default getter lookup throws, the getter keyed INNER_CONFIG_IMPL_KEY is used
        // instead. A failure in that second lookup is not caught and propagates out of the
        // constructor.
        val getter: IVBNetProbeInitConfigGetter = try {
            RAFT.get(IVBNetProbeInitConfigGetter::class.java)
        } catch (e: Exception) {
            NetProberLogger.i(TAG, "use inner config impl, err:${e.javaClass.name}")
            RAFT.get(IVBNetProbeInitConfigGetter::class.java, INNER_CONFIG_IMPL_KEY)
        }
        VBNetProbeInitTask.init(getter.getNetProbeInitConfig())
        NetProberApi.initSdk(RAFT.getContext(), 1, "", VBNetProbeLogger)
        NetProberLogger.i(TAG, "init finish")
    }

    override fun getNetType(): NetType {
        return ApMonitor.getNetType()
    }

    override fun probeWeakNet(callBack: IVBNetProbeCallBack) {
        NetProberApi.getNetProber()
            .asynProbe(ProbeRequest.builder().build(), object : IProbeCallback {
                override fun onProbeFinish(request: ProbeRequest?, result: IProbeResult?) {
                    // A null result is reported as PRC_SDK_DEFAULT, so the caller gets a code even
                    // then.
                    callBack.onProbeFinish(result?.retCode ?: ProbeRetCode.PRC_SDK_DEFAULT)
                }

            })
    }
}
