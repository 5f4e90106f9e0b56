@file:JvmName("QAdDataConvertUtilKt")

package com.tencent.qadsdk

import com.tencent.qqlive.protocol.pb.AdFeedInfo
import com.tencent.qqlive.qadcore.data.AdPlayerData
import com.tencent.qqlive.qadreport.dataportrait.bean.core.QAdPortraitPlayEvent

/**
 * The data-portrait play event of an ad video: the ad's order id, when the play started, where
 * the player now stands and how long the video is.
 */
fun createPortraitPlayEvent(
    playerData: AdPlayerData?,
    playStartTimeStamp: Long,
    adFeedInfo: AdFeedInfo?
): QAdPortraitPlayEvent {
    return QAdPortraitPlayEvent(
        true,
        adFeedInfo?.order_item?.order_id ?: "",
        playStartTimeStamp,
        playerData?.mCurrentTime ?: 0L,
        playerData?.mTotalTime ?: 0L
    )
}
