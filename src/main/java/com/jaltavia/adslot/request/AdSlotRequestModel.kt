/*
 * Sends a slot ad request through the protobuf base model, decodes replies with
 * AdSlotResponse.ADAPTER and passes them to responseCallback on the UI thread. Success and failure
 * both deliver the response object, so the callback alone cannot tell them apart.
 */
package com.jaltavia.adslot.request

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.AdSlotRequest
import com.tencent.qqlive.protocol.pb.AdSlotResponse
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadutils.QAdLog

class AdSlotRequestModel: AdPbCommonModel<AdSlotRequest, AdSlotResponse>() {
    override fun onPbResponseSucc(
        requestId: Int,
        request: AdSlotRequest,
        response: AdSlotResponse
    ) {
        super.onPbResponseSucc(requestId, request, response)
        QAdLog.i("AdSlotRequestModel", "onPbResponseSucc requestId=$requestId")
        // The callback is read when the posted block runs, not when the response arrives.
        QAdThreadManager.execOnUiThread {
            responseCallback?.invoke(response)
        }
    }

    override fun onPbResponseFail(
        requestId: Int,
        request: AdSlotRequest,
        response: AdSlotResponse,
        errorCode: Int
    ) {
        QAdLog.i("AdSlotRequestModel", "onPbResponseFail requestId=$requestId, errorCode=$errorCode")
        // Here the error code is only logged and is not passed to the callback.
        QAdThreadManager.execOnUiThread {
            responseCallback?.invoke(response)
        }
    }

    var responseCallback: ((AdSlotResponse) -> Unit?)? = null
    override fun getProtoAdapter(): ProtoAdapter<AdSlotResponse> {
        val adapter = AdSlotResponse.ADAPTER
        return adapter
    }

    /**
     * Callee and func together name the remote service and method that the base model calls.
     */
    override fun getCallee(): String {
        return "trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo"
    }

    override fun getFunc(): String {
        return "/trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo/GetSlotAdData"
    }

    companion object
}
