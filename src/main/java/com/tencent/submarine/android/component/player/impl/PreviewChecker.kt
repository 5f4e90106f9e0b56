/*
 * Clamps and tests playback positions against a preview window running from startTime up to a
 * limit of endTime minus reservedTime. The init block fixes endTime once, and every method then
 * compares positions with those same two bounds.
 */
package com.tencent.submarine.android.component.player.impl

import com.tencent.submarine.basic.log.QQLiveLog

/**
 * 试看计算器，计算当前时间是否在试看保护范围内
 */
class PreviewChecker(val startTime: Long, duration: Long, private val reservedTime: Long) {
    private val tag = "PreviewChecker"

    /**
     * Example: start 0, duration 3000 and reserved 5000 give endTime 5000 after the raise below,
     * so the limit is 0 rather than -2000.
     */
    private var endTime = startTime + duration
    init {
        if (endTime < reservedTime){
            endTime = reservedTime
        }
        QQLiveLog.i(
            tag,
            "startTime=$startTime,endTime=$endTime,reservedTime=$reservedTime"
        )
    }

    constructor() : this(0, Long.MAX_VALUE, 0)

    /**
     * 修正提前结束播放的时间
     *
     * @param position 当前进度
     * @return 过滤后进度
     */
    fun getFilterPosition(position: Long): Long {
        var resultPosition = position
        if (resultPosition < startTime) {
            resultPosition = startTime
        } else if (resultPosition > (endTime - reservedTime)) {
            resultPosition = endTime - reservedTime
        }
        return resultPosition
    }

    /**
     * 是否已到达试看结束时间。
     *
     * @param position 当前进度
     * @return true标识已超过试看结束时间
     */
    fun isExceedEnd(position: Long): Boolean {
        return position >= (endTime - reservedTime)
    }

    /**
     * 是否早于试看开始时间。
     *
     * @param position 当前进度
     * @return true标识早于试看开始时间
     */
    fun isExceedStart(position: Long): Boolean {
        return position < startTime
    }

    /**
     * 是否处于保护播放时间范围内
     *
     * @param position 当前进度
     * @return true为播放安全
     */
    fun isValid(position: Long): Boolean {
        // Both bounds are inclusive, so at exactly the limit this method and isExceedEnd both
        // return true.
        return (position in startTime..(endTime - reservedTime))
    }
}
