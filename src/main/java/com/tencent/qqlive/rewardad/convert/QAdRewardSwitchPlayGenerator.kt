/*
 * Extends the base play-data generator for the switch scene. makePlayLoadInfo copies the origin
 * scene type and switch type onto the base play load info, and makePlayRequest later reads them
 * back to build a switch scene-info message. If makePlayRequest gets play load info that did not
 * come from makePlayLoadInfo here, those fields hold whatever that object carries, possibly null.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.protocol.pb.RewardAdSwitchSceneInfo
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

class QAdRewardSwitchPlayGenerator: QAdRewardPlayDataGenerator() {
    override fun makePlayLoadInfo(rewardAdData: RewardedAdData?, adLoadData: RewardAdLoadInfo?): RewardAdPlayLoadInfo {
        // The base class fills the common fields first; apply then sets only the two switch fields
        // and returns that same object.
        return super.makePlayLoadInfo(rewardAdData, adLoadData).apply {
            this.mRewardAdOriginSceneType = adLoadData?.mRewardAdOriginSceneType
            this.mRewardAdSwitchType = adLoadData?.mRewardAdSwitchType
        }
    }

    override fun makePlayRequest(adLoadInfo:RewardAdPlayLoadInfo?, playRequestInfo: RewardAdPlayRequestInfo?): RewardAdNewPlayRequest {
        val sceneInfoBuilder = RewardAdSwitchSceneInfo.Builder()
        sceneInfoBuilder.origin_scene_type(adLoadInfo?.mRewardAdOriginSceneType)
        sceneInfoBuilder.reward_switch_type(adLoadInfo?.mRewardAdSwitchType)
        val sceneInfoAny = QAdPBParseUtils.makeAny(RewardAdSwitchSceneInfo::class.java, sceneInfoBuilder.build())
        return RewardAdNewPlayRequest.Builder()
                .scene_type(adLoadInfo?.mSceneType)
                .scene_info(sceneInfoAny)
                .play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_SWITCH)
                .request_info(playRequestInfo)
                .penetrate_info(adLoadInfo?.mPenetrateInfo)
                .build()
    }
}
