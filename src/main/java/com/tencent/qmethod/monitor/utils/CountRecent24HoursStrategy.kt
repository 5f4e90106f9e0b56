/*
 * Caps how many times a key is counted in a window accepted by isIn24Hours, stored in StorageUtil
 * under the key plus "_24hours_count" and "_24hours_time". The window is anchored at the first
 * record after the previous one lapsed. Later records only add to the count and leave the time
 * unchanged, so the window does not slide with each call.
 */
package com.tencent.qmethod.monitor.utils

import com.tencent.qmethod.monitor.base.util.StorageUtil

/**
 * 近24小时次数限制
 * 1. 判断当前 key 距上次记录时间是否已超过24小时
 * 2. 若无记录或已超24小时则重新计数
 * 3. 否则规则计数器累加
 */
object CountRecent24HoursStrategy : Strategy {

    private fun countKey(key: String): String {
        return "${key}_24hours_count"
    }

    private fun timeKey(key: String): String {
        return "${key}_24hours_time"
    }

    /**
     * 根据存储位置的差异，该方法不严格具备原子性
     *
     * @return true 近24小时已达最大数量; false 近24小时没有达到限制数量
     */
    override fun isLimit(key: String, limitCount: Int): Boolean {
        val itemTime = StorageUtil.getLongOrZero(timeKey(key))
        // Once the stored time falls outside the window, the old count no longer applies, so only
        // a limit of zero or less is reached.
        return if (isIn24Hours(itemTime)) {
            // 记录时间在24小时之内
            StorageUtil.getLongOrZero(countKey(key)) >= limitCount
        } else {
            // 无记录或已超24小时，未有调用则未达限制
            limitCount <= 0
        }
    }

    /**
     * @return true 记录成功; false 记录失败
     */
    override fun record(key: String): Boolean {
        val itemTime = StorageUtil.getLongOrZero(timeKey(key))
        if (isIn24Hours(itemTime)) {
            StorageUtil.putLong(countKey(key), StorageUtil.getLongOrZero(countKey(key)) + 1)
        } else {
            StorageUtil.putLong(countKey(key), 1)
            // This restarts the window: the count becomes 1 and the time becomes now. For example,
            // with limit 3, three records give count 3 and isLimit returns true until the window
            // lapses.
            StorageUtil.putLong(timeKey(key), System.currentTimeMillis())
        }
        return true
    }

    /**
     * 将当前 key 的计数减一
     *
     * @return true 自减成功; false 自减失败
     */
    override fun rollBack(key: String): Boolean {
        var result = false
        val itemTime = StorageUtil.getLongOrZero(timeKey(key))
        if (isIn24Hours(itemTime)) {
            val count = StorageUtil.getLongOrZero(countKey(key)) - 1
            // Never stores a negative count; outside the window, result stays false and storage is
            // untouched.
            StorageUtil.putLong(countKey(key), if (count > 0) count else 0)
            result = true
        }
        return result
    }

}
