/*
 * Fetches the reward ads for one load. sendRequest stores the listener, asks the factory for an
 * update data generator for the load info, builds the request around a new context info, and sends
 * it with the configured timeouts. Each response callback hands its result to the listener and
 * then clears it, so a later callback on the same model reaches no one.
 */
package com.tencent.qqlive.rewardad.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.data.PbRequestInfo
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper
import com.tencent.qqlive.rewardad.convert.QAdRewardDataGeneratorFactory
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardConfigHelper

/**
 * Asks the reward SSP service for the ads of one load (the update request that the scene's update
 * data generator builds) and hands the answer to the listener.
 */
class QAdRewardUpdateModel : AdPbCommonModel<RewardAdNewUpdateRequest, RewardAdNewUpdateResponse>() {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardUpdateModel"
        private const val CALLEE = "trpc.reward_ad_ssp.reward_ad_ssp_service.adService"
        private const val FUNC = "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/RewardAdNewUpdate"
    }

    /**
     * Cleared after an answer is delivered; it is not cleared on the no-generator path.
     */
    private var mListener: RewardAdUpdateListener? = null

    /**
     * Returns the request id, or -1 when no request can be built for the load's scene type (the
     * listener then gets onUpdateFailed).
     */
    fun sendRequest(adLoadInfo: RewardAdLoadInfo, listener: RewardAdUpdateListener): Int {
        mListener = listener
        // Unlike the play model, the generator is chosen from the whole load info rather than the
        // scene type alone.
        val generator = QAdRewardDataGeneratorFactory.createUpdateDataGenerator(adLoadInfo)
        if (generator == null) {
            QAdLog.i(TAG, "sendRequest, no generator, sceneType = ${adLoadInfo.mSceneType}")
            // The listener gets -1 as the error code, the same value sendRequest returns.
            listener.onUpdateFailed(-1)
            return -1
        }
        // Each request gets a freshly generated UUID; the other two context arguments are left
        // null.
        val contextInfo = QAdRequestInfoHelper.createAdRequestContextInfo(AdCoreUtils.getUUID(), null, null)
        val requestInfo = PbRequestInfo().apply {
            // Both timeouts come from QAdRewardConfigHelper, so they can be tuned without changing
            // this model.
            connTimeOut = QAdRewardConfigHelper.getRewardAdRequestConnTimeOut()
            dnsTimeOut = QAdRewardConfigHelper.getRewardAdRequestDnsTimeOut()
        }
        val requestId = sendPbRequest(generator.makeUpdateLoadInfo(contextInfo), requestInfo)
        QAdLog.i(TAG, "sendRequest, requestId = $requestId")
        return requestId
    }

    override fun onPbResponseSucc(
        requestId: Int,
        request: RewardAdNewUpdateRequest?,
        response: RewardAdNewUpdateResponse?
    ) {
        // The base class handles the response first, then the listener is told.
        super.onPbResponseSucc(requestId, request, response)
        // Logs null when the response or its ad list is missing.
        QAdLog.i(TAG, "onPbResponseSucc, ads = ${response?.reward_info_list?.size}")
        mListener?.onUpdateSuccess(response)
        mListener = null
    }

    override fun onPbResponseFail(
        requestId: Int,
        request: RewardAdNewUpdateRequest?,
        response: RewardAdNewUpdateResponse?,
        errorCode: Int
    ) {
        QAdLog.i(TAG, "onPbResponseFail, errorCode = $errorCode")
        mListener?.onUpdateFailed(errorCode)
        mListener = null
    }

    override fun getProtoAdapter(): ProtoAdapter<RewardAdNewUpdateResponse> {
        return RewardAdNewUpdateResponse.ADAPTER
    }

    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    interface RewardAdUpdateListener {
        /**
         * The response may be null even on success, so implementations must check it.
         */
        fun onUpdateSuccess(response: RewardAdNewUpdateResponse?)

        fun onUpdateFailed(errorCode: Int)
    }
}
