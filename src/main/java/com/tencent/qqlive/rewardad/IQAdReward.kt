/*
 * Declares a reward ad contract that is generic over its load info T, and the listener it talks
 * back to. A caller loads the ad with a listener, optionally reusing an update response it already
 * has, and closes the ad when done. Through the listener, the ad asks about login interception and
 * point info, pushes unlock and lock updates, and reports play status events.
 */
package com.tencent.qqlive.rewardad

import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

interface IQAdReward<T> {
    // 加载激励广告
    fun loadRewardAd(adLoadInfo: T, listener: IQAdRewardListener)

    // 使用已有的更新响应加载激励广告
    fun loadRewardAd(adLoadInfo: T, response: RewardAdNewUpdateResponse, listener: IQAdRewardListener)

    // 关闭激励广告
    fun closeRewardAd()

    // 上报登录并解锁视频
    fun reportLoginAndUnlockVideo(playedDuration: Long)

    /**
     * isAdUnlock declares its own T bounded by RewardAdLoadInfo, separate from the outer T.
     */
    interface IQAdRewardListener {
        // 是否允许登录拦截
        fun allowLoginIntercept(): Boolean
        // 获取打点信息
        fun getRewardAdPointInfo(): RewardAdPointInfo?

        // 更新打点解锁信息
        fun onUpdatePointInfo(unlockInfo: RewardAdNewUnlockInfo, specialId: String)
        // 品牌广告时更新打点锁定状态
        fun onUpdatePointInfoWhenIsBrand(pointId: String, lockStatus: Int)

        // 检查广告是否已解锁
        fun <T:RewardAdLoadInfo>isAdUnlock(adLoadInfo: T, specialId: String): Boolean

        // 广告播放状态事件回调
        fun onEvent(@IQAdRewardMgrListener.AdPlayStatus adPlayStatus:  Int, vararg params: Any?)
    }
}
