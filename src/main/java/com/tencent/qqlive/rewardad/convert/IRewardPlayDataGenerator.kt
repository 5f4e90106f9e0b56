/*
 * Defines the two steps of reward ad play reporting: makePlayLoadInfo condenses ad data and load
 * info into a RewardAdPlayLoadInfo, and makePlayRequest turns that into the outgoing play request.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * 激励广告上报数据接口
 */
interface IRewardPlayDataGenerator {

    fun makePlayLoadInfo(
        rewardAdData: RewardedAdData?,
        adLoadData: RewardAdLoadInfo?,
    ): RewardAdPlayLoadInfo

    fun makePlayRequest(
        adLoadInfo: RewardAdPlayLoadInfo?,
        playRequestInfo: RewardAdPlayRequestInfo?,
    ): RewardAdNewPlayRequest
}
