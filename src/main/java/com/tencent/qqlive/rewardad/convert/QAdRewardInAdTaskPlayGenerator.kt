/*
 * Builds play data for the in-ad task box scene. makePlayLoadInfo extends the base load info with
 * the origin scene type and transfer data and pins the scene type. makePlayRequest packs those
 * values into a RewardAdInAdTaskSceneInfo and sends it as scene_info.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.RewardAdInAdTaskSceneInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import okio.ByteString

/**
 * 激励广告任务框上报数据生成器。(REWARD_AD_SCENE_TYPE_SUBMARINE_IN_AD_TASK_REWARD)
 */
class QAdRewardInAdTaskPlayGenerator : QAdRewardPlayDataGenerator() {

    override fun makePlayLoadInfo(
        rewardAdData: RewardedAdData?,
        adLoadData: RewardAdLoadInfo?,
    ): RewardAdPlayLoadInfo {
        return super.makePlayLoadInfo(rewardAdData, adLoadData).apply {
            mRewardAdOriginSceneType = adLoadData?.mRewardAdOriginSceneType
            mTransferInfo = adLoadData?.mTransferData
            // Set after super, so it replaces whatever scene type the base copied from adLoadData.
            mSceneType = RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_IN_AD_TASK_REWARD
        }
    }

    override fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?
    ): RewardAdNewPlayRequest {
        // A "transfer_data" string in mExtraInfo takes precedence over mTransferInfo. It is
        // wrapped in an Any whose type_url is "java.lang.String" and whose value is the string's
        // UTF-8 bytes.
        val transferAny = adLoadInfo?.mExtraInfo?.get("transfer_data")?.let {
            Any.Builder()
                .type_url(String::class.java.name)
                .value(ByteString.encodeUtf8(it))
                .build()
        } ?: adLoadInfo?.mTransferInfo
        // Unlike the other play generators, this one always builds scene_info. Even when
        // adLoadInfo is null it is built, with its fields left unset.
        val sceneInfo = QAdPBParseUtils.makeAny(
            RewardAdInAdTaskSceneInfo::class.java,
            RewardAdInAdTaskSceneInfo.Builder()
                .origin_scene_type(adLoadInfo?.mRewardAdOriginSceneType)
                .origin_transfer_data(transferAny)
                .reward_type(adLoadInfo?.mInAdRewardType)
                .build()
        )
        // Play type is always IN_AD_TASK, whatever mSceneType holds.
        return RewardAdNewPlayRequest.Builder()
            .scene_type(adLoadInfo?.mSceneType)
            .scene_info(sceneInfo)
            .play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_IN_AD_TASK)
            .request_info(playRequestInfo)
            .penetrate_info(adLoadInfo?.mPenetrateInfo)
            .build()
    }
}
