/*
 * Fetches reward-ad load settings for a scene over the common protobuf channel and hands the
 * parsed fields to a single listener. sendRequest stores the listener and sends a request with the
 * scene type, an empty transfer message and timeouts from QAdRewardConfigHelper. The base class
 * then calls onPbResponseSucc or onPbResponseFail. Each path delivers at most one callback before
 * clearing the listener, so one instance serves one outstanding request at a time.
 */
package com.tencent.qqlive.rewardad.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.RewardAdLoadDetailInfo
import com.tencent.qqlive.protocol.pb.RewardAdLoadInfoRequest
import com.tencent.qqlive.protocol.pb.RewardAdLoadInfoResponse
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.data.PbRequestInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.utils.QAdRewardConfigHelper

class QAdRewardLoadInfoModel : AdPbCommonModel<RewardAdLoadInfoRequest, RewardAdLoadInfoResponse>() {

    companion object {
        private const val TAG = "[Pangle]QAdRewardLoadInfoModel"
        private const val CALLEE = "trpc.reward_ad_ssp.reward_ad_ssp_service.adService"
        private const val FUNC = "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/GetRewardAdLoadInfo"
    }

    /**
     * Holds only the latest caller. A second sendRequest before the first reply replaces it, and
     * whichever response comes first notifies that listener and clears it.
     */
    private var mListener: RewardAdLoadInfoListener? = null

    override fun getProtoAdapter(): ProtoAdapter<RewardAdLoadInfoResponse> {
        return RewardAdLoadInfoResponse.ADAPTER
    }

    fun sendRequest(rewardAdSceneType: RewardAdSceneType?, listener: RewardAdLoadInfoListener) : Int {
        QAdLog.d(TAG, "sendRequest rewardAdSceneType:$rewardAdSceneType")
        mListener = listener
        val requestInfo = PbRequestInfo().apply {
            connTimeOut = QAdRewardConfigHelper.getRewardAdRequestConnTimeOut()
            dnsTimeOut = QAdRewardConfigHelper.getRewardAdRequestDnsTimeOut()
        }
        // Returns whatever sendPbRequest returns. The response callbacks also receive a requestId,
        // but this class does not use it to match replies.
        return sendPbRequest(RewardAdLoadInfoRequest.Builder().scene_type(rewardAdSceneType)
                .transfer(Any.Builder().build()).build(), requestInfo)
    }

    override fun onPbResponseFail(
        requestId: Int,
        request: RewardAdLoadInfoRequest?,
        response: RewardAdLoadInfoResponse?,
        errorCode: Int
    ) {
        QAdLog.i(TAG, "onPbResponseFail, errorCode = $errorCode")
        mListener?.onAdLoadInfoFail(errorCode)
        mListener = null
    }

    override fun onPbResponseSucc(
        requestId: Int,
        request: RewardAdLoadInfoRequest?,
        response: RewardAdLoadInfoResponse?
    ) {
        // The base handling runs before the listener is notified.
        super.onPbResponseSucc(requestId, request, response)
        processResponse(response)
    }

    private fun processResponse(response: RewardAdLoadInfoResponse?) {
        // A successful call with no body notifies no one and leaves mListener set, so the caller
        // gets no callback for this request.
        if (response == null) {
            QAdLog.i(TAG, "onPbResponseSucc response is null")
            return
        }
        QAdLog.i(TAG, "processResponse, response = $response")
        mListener?.let {
            val detailInfos = response.reward_ad_load_detail_infos
            // Missing strings become empty, so listeners never receive null text; the detail list
            // is passed on unchanged.
            val failTips = response.ad_fail_tips ?: ""
            val unlockFailTips = response.unlock_fail_tips ?: ""
            val penetrateInfo = response.penetrate_info ?: ""
            val extraInfo = response.extra_info ?: ""
            it.onAdLoadInfoSuccess(detailInfos, failTips, unlockFailTips, penetrateInfo, extraInfo)
        }
        mListener = null
    }

    interface RewardAdLoadInfoListener {
        fun onAdLoadInfoSuccess(
            rewardAdLoadDetailInfo: List<RewardAdLoadDetailInfo>,
            adFailTips: String,
            unlockFailTips: String,
            penetrateInfo: String,
            extraInfo: String
        )

        fun onAdLoadInfoFail(errorCode: Int)
    }

    /**
     * getCallee and getFunc give the remote service and method name that the base class addresses
     * the request to.
     */
    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }
}
