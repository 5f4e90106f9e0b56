/*
 * Warms up connections by sending a plain HTTP GET to each configured pre-connect domain and only
 * logging the outcome; onInit schedules this on the task scope, and startRace builds and sends one
 * request per host.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportManager
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType
import kotlinx.coroutines.launch

object VBHttpEngineRace {

    private const val TAG = "VBHttpEngineRace"

    fun onInit() {
        // Skips the whole warm-up when the list is null or empty, or when its first entry is null
        // or blank.
        if (VBHttpEngineTab.preConnDomains.isNullOrEmpty() || VBHttpEngineTab.preConnDomains[0].isNullOrBlank()) return

        // 执行预连接竟速，不阻塞主流程初始化
        VBHttpEngineExecutor.getTaskScope().launch  {
            // The list is read again inside the coroutine, and its domains are handed to startRace
            // one after another.
            VBHttpEngineTab.preConnDomains?.forEach { domain ->
                startRace(domain, EHttpEngineRaceType.PRE_CONN_RACE)
            }
        }
    }

    internal fun startRace(hostName : String?, raceType: EHttpEngineRaceType) {
        if(hostName.isNullOrEmpty()) {
            return
        }

        val transportRequest = VBTransportBytesRequest().apply {
            // Takes its id from VBTransportManager's auto-increment counter; the tag plus this id,
            // for example VBHttpEngineRace-host-PRE_CONN_RACE-7, forms the log tag.
            requestId = VBTransportManager.getInstance().transportAutoIncrementId.toLong();
            method = VBTransportMethod.GET
            protocolType = VBTransportProtocolType.HTTP
            address = hostName
            tag = "VBHttpEngineRace-${hostName}-${raceType}"
        }

        val logTag = "${transportRequest.tag}-${transportRequest.requestId}"
        VBHttpEngineLog.i(logTag, "startRace hostName:${hostName}, raceType:${raceType}")

        VBTransportManager.getInstance().sendRequestWithBytes(transportRequest, object : IVBTransportBytesListener {
            // The error and response are used only in this log line, so the race has no other
            // effect on callers.
            override fun onRequestFinish(transportError: VBTransportError?, response: VBTransportBytesResponse?) {
                VBHttpEngineLog.i(logTag, "race req finish:${transportError}, raceType:${raceType}")
            }
        })
    }
}
