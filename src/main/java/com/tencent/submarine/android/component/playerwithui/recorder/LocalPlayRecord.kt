/*
 * Holds one play record: video ids, last position and accumulated play duration.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import androidx.annotation.Keep

@Keep
data class LocalPlayRecord(
    // cid播放的vid
    var cid: String?,
    var vid: String?,

    // 本次播放最后一次的播放时间点
    var pos: Long,

    // 总的播放时间
    var duration: Long
)
