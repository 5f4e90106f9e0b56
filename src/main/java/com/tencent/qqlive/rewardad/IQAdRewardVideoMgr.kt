/*
 * Specializes the manager to video listener and load types, adding point info setup, login unlock
 * reporting and playback progress input.
 */
package com.tencent.qqlive.rewardad

import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo

interface IQAdRewardVideoMgr : IQAdRewardMgr<IQAdRewardVideoMgrListener, RewardAdVideoLoadInfo> {
    // 设置打点信息
    fun setPointInfo(adPointAdInfo: RewardAdPointInfo)

    // 上报登录并解锁视频
    fun reportLoginAndUnlockVideo(playDuration: Long)

    // 播放进度通知
    fun progressUpdate(time: Long)

}
