/*
 * Mutable holder for one unlock task: the fixed task id, the ad's id, scene, penetrate info and
 * order item, plus the two forbid flags that unlock checks.
 */
package com.tencent.qqlive.rewardad.h5reward

import com.tencent.qqlive.protocol.pb.AdOrderItem
import com.tencent.qqlive.protocol.pb.RewardAdSceneType

/**
 * 需要上报激励解锁的广告信息
 */
class RewardTaskInfo(mTaskId: String){
    val mTaskId = mTaskId
    var mUniqueId : String? = null // 唯一 id
    var mSceneType : RewardAdSceneType? = null // 激励解锁广告播放场景
    var mPenetrateInfo : String? = null // 广告侧透出信息
    var mAdOrderItem : AdOrderItem? = null
    //是否禁止请求奖励
    var mForbidRequestReward = false
    // 本地是否禁止请求奖励
    var mLocalForbidRequestReward = false
}
