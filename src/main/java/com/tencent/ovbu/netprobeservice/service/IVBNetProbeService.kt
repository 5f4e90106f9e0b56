/*
 * Exposes an asynchronous weak network probe that reports through a callback, and a query for the
 * current network type.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.netprobersdk.apmonitor.NetType
import com.tencent.raft.raftannotation.RService

@RService(
    process = "ALL",
    scope = "Singleton"
)
interface IVBNetProbeService {
    fun probeWeakNet(callBack: IVBNetProbeCallBack)

    fun getNetType(): NetType
}
