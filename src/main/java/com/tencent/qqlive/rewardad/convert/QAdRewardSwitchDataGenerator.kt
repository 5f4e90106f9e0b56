/*
 * Builds the update request for switching a reward ad, carrying the original scene type and the
 * switch type in a packed switch scene-info message. Fields are read from mAdLoadInfo on each
 * call, and when it is null every load-derived field is passed as null.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest
import com.tencent.qqlive.protocol.pb.RewardAdRequestErrorType
import com.tencent.qqlive.protocol.pb.RewardAdSwitchSceneInfo
import com.tencent.qqlive.protocol.pb.RewardAdUpdateType
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

class QAdRewardSwitchDataGenerator(var mAdLoadInfo: RewardAdLoadInfo?) : IRewardUpdateDataGenerator<RewardAdLoadInfo> {
    override fun makeUpdateLoadInfo(requestInfo: AdRequestContextInfo): RewardAdNewUpdateRequest {
        val sceneInfoBuilder = RewardAdSwitchSceneInfo.Builder()
        // These are the same two load-info fields that QAdRewardSwitchPlayGenerator copies into
        // its play load info, so update and play requests describe the switch with the same
        // values.
        sceneInfoBuilder.origin_scene_type(mAdLoadInfo?.mRewardAdOriginSceneType)
        sceneInfoBuilder.reward_switch_type(mAdLoadInfo?.mRewardAdSwitchType)
        val sceneInfoAny = QAdPBParseUtils.makeAny(RewardAdSwitchSceneInfo::class.java, sceneInfoBuilder.build())
        val updateRequestBuilder = RewardAdNewUpdateRequest.Builder()
        updateRequestBuilder.scene_type(mAdLoadInfo?.mSceneType)
        updateRequestBuilder.update_type(RewardAdUpdateType.REWARD_AD_UPDATE_TYPE_SWITCH)
        updateRequestBuilder.scene_info(sceneInfoAny)
        updateRequestBuilder.context_info(requestInfo)
        updateRequestBuilder.error_type(RewardAdRequestErrorType.REWARD_AD_REQUEST_ERROR_TYPE_UNKNOWN)
        return updateRequestBuilder.build()
    }

    /**
     * Always false: switch updates never match an unlock notification.
     */
    override fun isCurrentAdUnlock(unlockInfo: RewardAdNewUnlockInfo): Boolean {
        return false
    }


}
