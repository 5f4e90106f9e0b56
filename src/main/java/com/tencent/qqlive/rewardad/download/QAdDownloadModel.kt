/*
 * Fetches the reward download info for QAdDownloadModel callers over the ad PB channel. The callee
 * and func strings route the call, and the response adapter decodes it. Both success and failure
 * end in the single onFinish callback passed to the constructor.
 */
package com.tencent.qqlive.rewardad.download

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.RewardAdInfoRequest
import com.tencent.qqlive.protocol.pb.RewardAdInfoResponse
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 拉取奖励化下载信息
 */
internal class QAdDownloadModel(
    private val onFinish: ((response: RewardAdInfoResponse?) -> Unit)?,
) : AdPbCommonModel<RewardAdInfoRequest, RewardAdInfoResponse>() {

    override fun onPbResponseFail(
        requestId: Int,
        request: RewardAdInfoRequest?,
        response: RewardAdInfoResponse?,
        errorCode: Int
    ) {
        // The failure path still forwards the response, which may be null, so the receiver must
        // handle null.
        QAdLog.i(TAG, "onPbResponseFail errorCode="+errorCode)
        onFinish?.invoke(response)
    }

    override fun onPbResponseSucc(requestId: Int, request: RewardAdInfoRequest?, response: RewardAdInfoResponse?) {
        // The base class handles success first, and only then is the callback invoked.
        super.onPbResponseSucc(requestId, request, response)
        QAdLog.d(TAG, "onPbResponseSucc response=$response")
        onFinish?.invoke(response)
    }

    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    override fun getProtoAdapter(): ProtoAdapter<RewardAdInfoResponse> {
        return RewardAdInfoResponse.ADAPTER
    }

    private companion object {
        const val TAG = "[RewardAd]QAdDownloadModel"

        const val CALLEE = "trpc.reward_ad_ssp.reward_ad_ssp_service.adService"

        const val FUNC = "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/RewardAdInfo"
    }
}
