/*
 * Play generator for submarine scenes, and the factory's fallback for new scene types it does not
 * list. makePlayLoadInfo adds the load info's transfer data on top of the base fields.
 * makePlayRequest wraps that data in a RewardAdSubmarineSceneInfo and sends it as scene_info with
 * play type SUBMARINE.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.protocol.pb.RewardAdSubmarineSceneInfo
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * 激励广告上报数据生成器。主要是潜流相关的激励广告。
 */
open class QAdRewardPlaySubmarineGenerator : QAdRewardPlayDataGenerator() {
    override fun makePlayLoadInfo(
        rewardAdData: RewardedAdData?,
        adLoadData: RewardAdLoadInfo?,
    ): RewardAdPlayLoadInfo {
        return super.makePlayLoadInfo(rewardAdData, adLoadData).apply {
            // Subclasses that call super also get this field filled.
            mTransferInfo = adLoadData?.mTransferData
        }
    }

    override fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?
    ): RewardAdNewPlayRequest {
        val transferData = adLoadInfo?.mTransferInfo
        // Without transfer data no scene_info is built. The request still carries the scene type,
        // request info and penetrate info.
        val sceneAny = if (adLoadInfo == null || transferData == null) {
            null
        } else {
            QAdPBParseUtils.makeAny(
                RewardAdSubmarineSceneInfo::class.java,
                RewardAdSubmarineSceneInfo.Builder().transfer(transferData).build()
            )
        }
        return RewardAdNewPlayRequest.Builder().apply {
            scene_type(adLoadInfo?.mSceneType)
            if (sceneAny != null) {
                scene_info(sceneAny)
            }
            // Replaces the DOWNLOAD play type the base class would send.
            play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_SUBMARINE)
            request_info(playRequestInfo)
            penetrate_info(adLoadInfo?.mPenetrateInfo)
        }.build()
    }
}
