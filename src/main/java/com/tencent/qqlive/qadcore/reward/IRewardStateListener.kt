/*
 * Callbacks for reward-ad play status and for unlock-load results.
 */
package com.tencent.qqlive.qadcore.reward

import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo

interface IRewardStateListener {
    // 激励状态
    /**
     * @param adPlayStatus 广告播放状态
     */
    fun onEvent(adPlayStatus: Int, vararg params: Any?)
    /**
     * unlockInfo may be null.
     */
    fun onUnlockLoadSuccess(unlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?)
}
