/*
 * Defines how a video player drives the reward-ad layer. The player registers a callback, gives a
 * container view and point info with the video duration, turns the countdown tip on or off, and
 * forwards ad-show events and progress. The callback carries each point's unlock result back to
 * the player.
 */
package com.tencent.qqlive.rewardad.wrapper

import android.view.ViewGroup
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.rewardad.IQAdRewardMgrListener
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo

interface IQAdRewardVideoWrapper {

    /**
     * 激励层回调接口, 触发视频播放功能的交互, 跳过, 结束播放, 视频进度等
     */
    interface IQAdRewardVideoCallback: IQAdRewardMgrListener {

        /**
         * 通知播放器激励点的结果
         * @param videoId 激励点的vid
         * @param unlockResult 激励视频是否解锁
         */
        fun onRewardAdUnlockResult(videoId: String?, unlockResult: Boolean, position: Long, pointInfo: RewardAdPointInfo?)

    }

    /**
     * 设置视频播放组件是否注册激励广告事件监听回调
     */
    fun setRewardVideoListener(listener: IQAdRewardVideoCallback?)

    /**
     * 设置激励广告需要显示的媒体区域
     */
    fun setContainerView(parent: ViewGroup?)

    /**
     * 开始播放时更新激励广告的显示时机
     */
    fun updateRewardAdInfo(adInfo: RewardAdPointInfo?, videoDuration: Long)

    /**
     * 设置激励的倒计时
     */
    fun setCountDownTipsEnable(show: Boolean)

    /**
     * Signals that a reward ad is shown for the given load info at the given playback position.
     */
    fun onRewardAdShow(adLoadInfo: RewardAdVideoLoadInfo?, position: Long)

    fun progressChanged(progress: Long)

    fun release()

}
