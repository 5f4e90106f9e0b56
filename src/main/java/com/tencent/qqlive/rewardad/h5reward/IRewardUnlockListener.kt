/*
 * Receives a task's unlock outcome: forbidden before any request, load failure, or load success
 * with its unlock flag and info.
 */
package com.tencent.qqlive.rewardad.h5reward

import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo

/**
 * 获取解锁信息回调
 */
interface IRewardUnlockListener {
    fun onUnlockForbid(taskInfo: RewardTaskInfo?) // 不允许解锁
    fun onUnlockLoadFailed(taskInfo: RewardTaskInfo?) // 解锁任务失败
    fun onUnlockLoadSuccess(taskInfo: RewardTaskInfo?, isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) // 解锁任务成功
}
