package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

interface IRewardUpdateDataGenerator<T : RewardAdLoadInfo> {
    /**
     * Builds the refresh request from the request context; each implementation decides what to
     * send.
     */
    fun makeUpdateLoadInfo(
        requestInfo: AdRequestContextInfo,
    ): RewardAdNewUpdateRequest

    /**
     * 判断当前广告是否解锁
     * @param unlockInfo 解锁数据
     * @return 是否解锁
     */
    fun isCurrentAdUnlock(unlockInfo: RewardAdNewUnlockInfo): Boolean
}
