/*
 * Builds the play (unlock) request for video scenes in two steps. makePlayLoadInfo extends the
 * base play load info with the load's point id and video info. makePlayRequest then packs those
 * fields, with the request time, into the scene info of a request of the video play type. The
 * second step reads only what the first copied onto the play load info.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayType
import com.tencent.qqlive.protocol.pb.RewardAdVideoSceneInfo
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo

/**
 * Play data generator of the video scenes: the point and the video travel in scene_info.
 */
class QAdRewardPlayVideoGenerator : QAdRewardPlayDataGenerator() {

    override fun makePlayLoadInfo(
        rewardAdData: RewardedAdData?,
        adLoadData: RewardAdLoadInfo?,
    ): RewardAdPlayLoadInfo {
        return super.makePlayLoadInfo(rewardAdData, adLoadData).apply {
            // Load infos of other types get no point id or video info copied.
            if (adLoadData is RewardAdVideoLoadInfo) {
                mPointId = adLoadData.mPointId
                mVideoInfo = adLoadData.mVideoInfo
            }
        }
    }

    override fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?
    ): RewardAdNewPlayRequest {
        // makeAny wraps the built scene info together with its class, so it can go into the
        // request's generic scene_info field.
        val sceneAny = QAdPBParseUtils.makeAny(
            RewardAdVideoSceneInfo::class.java,
            RewardAdVideoSceneInfo.Builder()
                .point_id(adLoadInfo?.mPointId)
                .video_info(adLoadInfo?.mVideoInfo)
                .request_time(playRequestInfo?.request_time)
                .build()
        )
        // Scene type and penetrate info come from the play load info, and the caller's request
        // info is passed on unchanged.
        return RewardAdNewPlayRequest.Builder()
            .scene_type(adLoadInfo?.mSceneType)
            .scene_info(sceneAny)
            .play_type(RewardAdPlayType.REWARD_AD_PLAY_TYPE_VIDEO)
            .request_info(playRequestInfo)
            .penetrate_info(adLoadInfo?.mPenetrateInfo)
            .build()
    }
}
