/*
 * Describes one playback record, keyed by adOrderId for ads and by vid for ordinary videos, with
 * its timestamp and its played and total durations in milliseconds. The queue adds repeat plays
 * into playDurationMS in place.
 */
package com.tencent.qqlive.qadreport.dataportrait.bean.core

class QAdPortraitPlayEvent {

    var vid: String = ""

    // 广告   true
    // 普通数据  false
    var isAdOrder: Boolean = false

    var adOrderId: String = ""

    //时间戳
    var timeStampMS: Long = 0

    //播放时长
    var playDurationMS: Long = 0

    //视频时长
    var totalDurationMS: Long = 0

    constructor()

    constructor(
        isAdOrder: Boolean,
        adOrderId: String,
        timeStampMS: Long,
        playDurationMS: Long,
        totalDurationMS: Long
    ) {
        this.isAdOrder = isAdOrder

        if (isAdOrder) {
            this.adOrderId = adOrderId
        } else {
            this.vid = adOrderId
        }

        // This runs for both kinds, so an ordinary video's id ends up in both vid and adOrderId.
        this.adOrderId = adOrderId
        this.timeStampMS = timeStampMS
        this.playDurationMS = playDurationMS
        this.totalDurationMS = totalDurationMS
    }

    fun copy(): QAdPortraitPlayEvent {
        // The id passed back matches the event's kind, so the constructor refills the same key
        // fields.
        return QAdPortraitPlayEvent(
            isAdOrder,
            if (this.isAdOrder) adOrderId else vid,
            timeStampMS,
            playDurationMS,
            totalDurationMS
        )
    }


    /**
     * 格式：id#时间戳#播放时长#视频时长（广告数据取 adOrderId，普通数据取 vid）
     */
    override fun toString(): String {
        if (this.isAdOrder) {
            // For example, ad "X" with timestamp 100, 50 ms played and 200 ms total gives
            // "X#100#50#200".
            return "${this.adOrderId}#${this.timeStampMS}#${this.playDurationMS}#${this.totalDurationMS}"
        }
        return "${this.vid}#${this.timeStampMS}#${this.playDurationMS}#${this.totalDurationMS}"
    }

}
