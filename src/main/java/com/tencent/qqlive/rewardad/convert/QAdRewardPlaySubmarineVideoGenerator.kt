/*
 * Play generator for segment-unlock scenes. Through its submarine parent, makePlayLoadInfo carries
 * the base fields and the transfer data. It then adds the video info when the load info is a
 * RewardAdVideoLoadInfo. makePlayRequest sends that video info as a
 * RewardAdSubmarineVideoSceneInfo with play type SUBMARINE_VIDEO.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.protocol.pb.RewardAdSubmarineVideoSceneInfo
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo

/**
 * 插片解锁激励广告上报数据生成器。(REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK)
 */
class QAdRewardPlaySubmarineVideoGenerator : QAdRewardPlaySubmarineGenerator() {

    override fun makePlayLoadInfo(
        rewardAdData: RewardedAdData?,
        adLoadData: RewardAdLoadInfo?,
    ): RewardAdPlayLoadInfo {
        return super.makePlayLoadInfo(rewardAdData, adLoadData).apply {
            // Other RewardAdLoadInfo types leave mVideoInfo unset, which later drops scene_info
            // from the request.
            if (adLoadData is RewardAdVideoLoadInfo) {
                mVideoInfo = adLoadData.mVideoInfo
            }
        }
    }

    /**
     * Does not call super, so the transfer info set by the parent stays in the load info but is
     * not sent in this request.
     */
    override fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?
    ): RewardAdNewPlayRequest {
        val videoInfo = adLoadInfo?.mVideoInfo
        // A null load info or a missing video info gives a request with no scene_info.
        val sceneAny = if (adLoadInfo == null || videoInfo == null) {
            null
        } else {
            QAdPBParseUtils.makeAny(
                RewardAdSubmarineVideoSceneInfo::class.java,
                RewardAdSubmarineVideoSceneInfo.Builder().video_info(videoInfo).build()
            )
        }
        return RewardAdNewPlayRequest.Builder().apply {
            scene_type(adLoadInfo?.mSceneType)
            if (sceneAny != null) {
                scene_info(sceneAny)
            }
            play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_SUBMARINE_VIDEO)
            request_info(playRequestInfo)
            penetrate_info(adLoadInfo?.mPenetrateInfo)
        }.build()
    }
}
