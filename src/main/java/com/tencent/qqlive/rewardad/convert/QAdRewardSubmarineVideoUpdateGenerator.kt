/*
 * Builds the update request for the submarine-video reward scene, packing the load info's video
 * details into a scene-info message. makeUpdateLoadInfo reads mAdLoadInfo at call time, so
 * replacing the field changes the next request. A null value gives a null scene type and no video
 * info.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest
import com.tencent.qqlive.protocol.pb.RewardAdRequestErrorType
import com.tencent.qqlive.protocol.pb.RewardAdSubmarineVideoSceneInfo
import com.tencent.qqlive.protocol.pb.RewardAdUpdateType
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo

class QAdRewardSubmarineVideoUpdateGenerator(var mAdLoadInfo: RewardAdLoadInfo?): IRewardUpdateDataGenerator<RewardAdLoadInfo> {
    override fun makeUpdateLoadInfo(requestInfo: AdRequestContextInfo): RewardAdNewUpdateRequest {
        val sceneInfoBuilder = RewardAdSubmarineVideoSceneInfo.Builder()
        // mAdLoadInfo is a mutable property, so Kotlin cannot smart-cast it and the next line
        // casts explicitly; any other load info type leaves video_info unset.
        if(mAdLoadInfo is RewardAdVideoLoadInfo){
            val videoInfo = (mAdLoadInfo as RewardAdVideoLoadInfo).mVideoInfo
            sceneInfoBuilder.video_info(videoInfo)
        }
        // The scene info is packed together with its class so it fits the request's generic
        // scene_info field.
        val sceneInfoAny = QAdPBParseUtils.makeAny(RewardAdSubmarineVideoSceneInfo::class.java, sceneInfoBuilder.build())
        val updateRequestBuilder = RewardAdNewUpdateRequest.Builder()
        updateRequestBuilder.scene_type(mAdLoadInfo?.mSceneType)
        updateRequestBuilder.update_type(RewardAdUpdateType.REWARD_AD_UPDATE_TYPE_DOWNLOAD)
        updateRequestBuilder.context_info(requestInfo)
        updateRequestBuilder.scene_info(sceneInfoAny)
        updateRequestBuilder.error_type(RewardAdRequestErrorType.REWARD_AD_REQUEST_ERROR_TYPE_UNKNOWN)
        return updateRequestBuilder.build()
    }

    /**
     * Always false, so no unlock notification is treated as belonging to this ad.
     */
    override fun isCurrentAdUnlock(unlockInfo: RewardAdNewUnlockInfo): Boolean {
        return false
    }
}
