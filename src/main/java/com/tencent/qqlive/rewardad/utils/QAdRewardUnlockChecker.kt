package com.tencent.qqlive.rewardad.utils

import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo

/**
 * Keeps a seek from jumping over a locked ad point.
 */
object QAdRewardUnlockChecker {

    /**
     * The begin of the earliest locked point (lock status 0) that starts at or before the display
     * time, so play goes back to it; the display time itself when no locked point was passed.
     */
    @JvmStatic
    fun checkJumpUnlock(pointInfo: RewardAdPointInfo?, displayTime: Long): Long {
        val jumped = pointInfo?.pointItemList
            ?.filter { it.lockStatus == 0 && it.rangeBegin <= displayTime }
            ?.minByOrNull { it.rangeBegin }
        return jumped?.rangeBegin?.toLong() ?: displayTime
    }
}
