package com.tencent.qqlive.rewardad.utils

import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointItem

/**
 * Reads the ad points of a video (lock status 0 = locked, 1 = unlocked).
 */
object QAdRewardPointUtil {

    /**
     * True when there are points and every one has the given lock status.
     */
    @JvmStatic
    fun allLockStatusSame(pointInfo: RewardAdPointInfo?, lockStatus: Int): Boolean {
        val items = pointInfo?.pointItemList
        if (items.isNullOrEmpty()) {
            return false
        }
        return items.all { it.lockStatus == lockStatus }
    }

    /**
     * The point whose range [rangeBegin, rangeEnd) holds the progress, or null.
     */
    @JvmStatic
    fun findTargetPoint(pointInfo: RewardAdPointInfo?, progress: Long): RewardAdPointItem? {
        return pointInfo?.pointItemList?.firstOrNull { progress >= it.rangeBegin && progress < it.rangeEnd }
    }
}
