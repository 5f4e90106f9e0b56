/*
 * Play generator for the ticket reward and IP publish task scenes. It reuses the base load info
 * unchanged. It sends the "transfer_data" entry of mExtraInfo as a RewardAdUniversalSceneInfo with
 * play type UNIVERSAL.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.protocol.pb.RewardAdUniversalSceneInfo
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo

/**
 * 通用场景激励广告上报数据生成器。
 * (REWARD_AD_SCENE_TYPE_TICKET_REWARD、REWARD_AD_SCENE_TYPE_VIDEO_IP_PUBLISH_TASK)
 */
class QAdRewardPlayUniversalGenerator : QAdRewardPlayDataGenerator() {

    override fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?
    ): RewardAdNewPlayRequest {
        val extraInfo = adLoadInfo?.mExtraInfo
        // scene_info is skipped only when the extra-info map itself is null.
        val sceneAny = if (adLoadInfo == null || extraInfo == null) {
            null
        } else {
            // If the map lacks "transfer_data", transfer is null, yet scene_info is still built
            // and sent.
            QAdPBParseUtils.makeAny(
                RewardAdUniversalSceneInfo::class.java,
                RewardAdUniversalSceneInfo.Builder().transfer(extraInfo["transfer_data"]).build()
            )
        }
        return RewardAdNewPlayRequest.Builder().apply {
            scene_type(adLoadInfo?.mSceneType)
            if (sceneAny != null) {
                scene_info(sceneAny)
            }
            // Stays UNIVERSAL for both scene types this class serves.
            play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_UNIVERSAL)
            request_info(playRequestInfo)
            penetrate_info(adLoadInfo?.mPenetrateInfo)
        }.build()
    }
}
