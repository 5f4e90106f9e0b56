package com.tencent.qqlive.rewardad.utils

import com.tencent.qqlive.protocol.pb.AdOrderItem
import com.tencent.qqlive.protocol.pb.RewardAdInfo
import com.tencent.qqlive.protocol.pb.RewardAdVideoItem

/**
 * Data helpers of the reward requests: the request time and the unlock check of a video point.
 */
object QAdRewardDataHelper {

    /** The time stamped on a play or update request, in milliseconds. */
    @JvmStatic
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /** The request time that is sent must be a real clock value. */
    @JvmStatic
    fun isRuleValid(): Boolean {
        return getCurrentTime() > 0
    }

    /** True when the unlock item carries the given point with lock status 1 (unlocked). */
    @JvmStatic
    fun isCurrentPointUnlock(pointId: String?, videoItem: RewardAdVideoItem?): Boolean {
        if (pointId == null || videoItem == null) {
            return false
        }
        return videoItem.ad_point_info.any { it.point_id == pointId && it.lockStatus == 1 }
    }

    /** The order item of a reward ad, or null when the ad carries none. */
    @JvmStatic
    fun getAdOrderItem(rewardAdInfo: RewardAdInfo?): AdOrderItem? {
        return rewardAdInfo?.order_item
    }
}
