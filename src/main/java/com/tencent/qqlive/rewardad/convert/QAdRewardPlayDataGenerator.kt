/*
 * Base play generator, used directly for the download scene and extended by the others.
 * makePlayLoadInfo copies the scene type, extra info and penetrate info, and makePlayRequest sends
 * them with play type DOWNLOAD.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * 激励广告上报数据生成器
 */
open class QAdRewardPlayDataGenerator : IRewardPlayDataGenerator {

    override fun makePlayLoadInfo(
        rewardAdData: RewardedAdData?,
        adLoadData: RewardAdLoadInfo?,
    ): RewardAdPlayLoadInfo {
        val loadInfo = RewardAdPlayLoadInfo()
        loadInfo.mSceneType = adLoadData?.mSceneType
        loadInfo.mExtraInfo = adLoadData?.mExtraInfo
        // penetrate_info comes from the ad data's video params, not from adLoadData.
        val videoParamsMap = rewardAdData?.videoParamsMap
        val penetrateValue = videoParamsMap?.get("penetrate_info")
        // Only a String value is kept; a missing or non-String entry leaves mPenetrateInfo at its
        // default.
        if (penetrateValue is String) {
            loadInfo.mPenetrateInfo = penetrateValue
        }
        return loadInfo
    }

    override fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?
    ): RewardAdNewPlayRequest {
        // No scene_info is set for this play type.
        return RewardAdNewPlayRequest.Builder().scene_type(adLoadInfo?.mSceneType)
            .play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_DOWNLOAD)
            .request_info(playRequestInfo)
            .penetrate_info(adLoadInfo?.mPenetrateInfo)
            .build()
    }
}
