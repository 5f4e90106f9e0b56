/*
 * Builds video-scene update requests and decides whether an unlock notification belongs to the
 * current ad point. The constructor keeps the load info only when it is a RewardAdVideoLoadInfo,
 * and both methods then read the point id, video info and scene type from it. makeUpdateLoadInfo
 * stamps the request with the current time and marks a security-params error when the rule check
 * fails. isCurrentAdUnlock matches parsed unlock items by point id.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest
import com.tencent.qqlive.protocol.pb.RewardAdRequestErrorType
import com.tencent.qqlive.protocol.pb.RewardAdUpdateType
import com.tencent.qqlive.protocol.pb.RewardAdVideoItem
import com.tencent.qqlive.protocol.pb.RewardAdVideoSceneInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper
import com.tencent.qqlive.rewardad.utils.QAdRewardParseUtils

class QAdRewardUpdateVideoGenerator(adLoadInfo: RewardAdLoadInfo?) : IRewardUpdateDataGenerator<RewardAdVideoLoadInfo> {
    var mAdLoadInfo : RewardAdVideoLoadInfo? = null
    /**
     * Any other load info type, or null, leaves mAdLoadInfo null, so requests carry a null point
     * id, video info and scene type.
     */
    init {
        if(adLoadInfo is RewardAdVideoLoadInfo){
            mAdLoadInfo = adLoadInfo
        }
    }
    override fun isCurrentAdUnlock(unlockInfo: RewardAdNewUnlockInfo): Boolean {
        val videoItem = QAdRewardParseUtils.parseUnlockInfo(unlockInfo)
        // Only a parsed RewardAdVideoItem is compared; any other parse result, including null,
        // counts as not unlocked.
        return if (videoItem is RewardAdVideoItem){
            QAdRewardDataHelper.isCurrentPointUnlock(mAdLoadInfo?.mPointId, videoItem)
        } else {
            false
        }
    }

    override fun makeUpdateLoadInfo(requestInfo: AdRequestContextInfo): RewardAdNewUpdateRequest {
        // Captured once so that the logged time and the sent request_time are the same.
        val requestTime = QAdRewardDataHelper.getCurrentTime()
        // A failed rule check does not stop the request; it is still built and returned, flagged
        // with the security-params error type.
        val errorType = if (QAdRewardDataHelper.isRuleValid()) {
            RewardAdRequestErrorType.REWARD_AD_REQUEST_ERROR_TYPE_UNKNOWN
        } else {
            RewardAdRequestErrorType.REWARD_AD_REQUEST_ERROR_TYPE_SECURITY_PARAMS_ERROR
        }
        QAdLog.i(TAG, "createRequest, currentTime = $requestTime, errorType = $errorType")
        val sceneInfoBuilder = RewardAdVideoSceneInfo.Builder()
        sceneInfoBuilder.point_id(mAdLoadInfo?.mPointId)
        sceneInfoBuilder.video_info(mAdLoadInfo?.mVideoInfo)
        sceneInfoBuilder.request_time(requestTime)

        val sceneInfoAny = QAdPBParseUtils.makeAny(RewardAdVideoSceneInfo::class.java, sceneInfoBuilder.build())
        val updateRequestBuilder = RewardAdNewUpdateRequest.Builder()
        updateRequestBuilder.scene_type(mAdLoadInfo?.mSceneType)
        updateRequestBuilder.update_type(RewardAdUpdateType.REWARD_AD_UPDATE_TYPE_VIDEO)
        updateRequestBuilder.scene_info(sceneInfoAny)
        updateRequestBuilder.context_info(requestInfo)
        updateRequestBuilder.error_type(errorType)

        return updateRequestBuilder.build()
    }

    companion object {
        private const val TAG = "[RewardAd]QAdRewardUpdateModel"
    }
}
