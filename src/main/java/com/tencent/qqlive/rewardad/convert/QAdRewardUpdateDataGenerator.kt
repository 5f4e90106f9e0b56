/*
 * Builds the simplest update request: the scene type from the load info, a download update type,
 * the caller's context and an unknown error type, with no scene_info at all.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest
import com.tencent.qqlive.protocol.pb.RewardAdRequestErrorType
import com.tencent.qqlive.protocol.pb.RewardAdUpdateType
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * Unlike the submarine and switch generators, this one carries no scene-specific data.
 */
class QAdRewardUpdateDataGenerator(var mAdLoadInfo: RewardAdLoadInfo?) : IRewardUpdateDataGenerator<RewardAdLoadInfo> {

    override fun makeUpdateLoadInfo(requestInfo: AdRequestContextInfo): RewardAdNewUpdateRequest {
        val updateRequestBuilder = RewardAdNewUpdateRequest.Builder()
        // Read at call time; a null mAdLoadInfo sends a null scene type.
        updateRequestBuilder.scene_type(mAdLoadInfo?.mSceneType)
        updateRequestBuilder.update_type(RewardAdUpdateType.REWARD_AD_UPDATE_TYPE_DOWNLOAD)
        updateRequestBuilder.context_info(requestInfo)
        updateRequestBuilder.error_type(RewardAdRequestErrorType.REWARD_AD_REQUEST_ERROR_TYPE_UNKNOWN)
        return updateRequestBuilder.build()
    }

    /**
     * Always false, so no unlock notification matches this generator.
     */
    override fun isCurrentAdUnlock(unlockInfo: RewardAdNewUnlockInfo): Boolean {
        return false
    }

    companion object {
        private const val TAG = "[RewardAd]QAdRewardUpdateDataGenerator"
    }
}
