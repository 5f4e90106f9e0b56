/*
 * Looks up the first ad for a point id in a RewardAdPointInfo and decodes its JCE bytes into a
 * brand or task reward item. It returns either that item's whole AdOrderItem or just its action
 * URL, and both methods share the same lookup and type switch.
 */
package com.tencent.qqlive.rewardad.utils

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem
import com.tencent.qqlive.ona.protocol.jce.BrandRewardAdItem
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.ona.protocol.jce.TaskRewardAdItem
import com.tencent.qqlive.qadcore.util.JCEUtils

object QAdRewardResponseHandler {
    /**
     * A null input, a missing point id or a rewardAdType other than 1 or 2 all give null. Type 1
     * is decoded as BrandRewardAdItem and type 2 as TaskRewardAdItem, then the URL is read through
     * null-safe calls.
     */
    fun getRewardH5Url(adPointInfo: RewardAdPointInfo?, pointId: String?): String? {
        adPointInfo?.adItems?.get(pointId)?.let {
            val templetItem = it[0]

            when (templetItem.rewardAdType) {
                1 -> {
                    val brandRewardAdItem = BrandRewardAdItem()
                    JCEUtils.buildJceData( brandRewardAdItem, templetItem.data)
                    return brandRewardAdItem.adOrderItem?.adAction?.actionItem?.adUrl?.url
                }
                2 -> {
                    val taskRewardAdItem = TaskRewardAdItem()
                    JCEUtils.buildJceData(taskRewardAdItem, templetItem.data)
                    return taskRewardAdItem.adOrderItem?.adAction?.actionItem?.adUrl?.url
                }
            }
        }

        return null
    }

    fun getRewardAdOrderItem(adPointInfo: RewardAdPointInfo?, pointId: String?): AdOrderItem? {
        adPointInfo?.adItems?.get(pointId)?.let {
            // Only the first item is read, so the list for pointId must not be empty, as with
            // it[0] in getRewardH5Url.
            val templetItem = it.first()

            when (templetItem.rewardAdType) {
                1 -> {
                    val brandRewardAdItem = BrandRewardAdItem()
                    JCEUtils.buildJceData( brandRewardAdItem, templetItem.data)
                    return brandRewardAdItem.adOrderItem
                }
                2 -> {
                    val taskRewardAdItem = TaskRewardAdItem()
                    JCEUtils.buildJceData(taskRewardAdItem, templetItem.data)
                    return taskRewardAdItem.adOrderItem
                }
            }
        }

        return null
    }
}
