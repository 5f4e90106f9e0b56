/*
 * Caps how many times a key is counted within the day that isToday accepts. Each key stores a
 * count and a start time in StorageUtil, under the key plus "_count" and "_time". A caller checks
 * isLimit, calls record after acting, and calls rollBack to undo one record.
 */
package com.tencent.qmethod.monitor.utils

import com.tencent.qmethod.monitor.base.util.StorageUtil

/**
 * 每日次数限制
 */
object CountPerDayStrategy : Strategy {

    private fun countKey(key: String): String {
        return "${key}_count"
    }

    private fun timeKey(key: String): String {
        return "${key}_time"
    }

    /**
     * 根据存储位置差异，该方法不严格具备原子性
     *
     * @return true 今天已达最大数量; false 今天未达最大数量
     */
    override fun isLimit(key: String, limitCount: Int): Boolean {
        val itemTime = StorageUtil.getLongOrZero(timeKey(key))
        // A stored time outside the current day makes the count stale, so only a limit of zero or
        // less counts as reached.
        return if (isToday(itemTime)) {
            // 当前时间在同一天
            StorageUtil.getLongOrZero(countKey(key)) >= limitCount
        } else {
            // 已经是新一天，未有调用则未达限制
            limitCount <= 0
        }
    }

    /**
     * @return true 记录成功; false 记录失败
     */
    override fun record(key: String): Boolean {
        val itemTime = StorageUtil.getLongOrZero(timeKey(key))
        if (isToday(itemTime)) {
            // 当前时间在同一天
            val count = StorageUtil.getLongOrZero(countKey(key)) + 1
            StorageUtil.putLong(countKey(key), count)
        } else {
            // 新一天，记录第一次搜集
            StorageUtil.putLong(countKey(key), 1)
            // A new day resets the count to 1 and stamps the current time, which later isToday
            // checks compare against.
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
        val itemTime = StorageUtil.getLongOrZero(timeKey(key))
        if (isToday(itemTime)) {
            // 当前时间在同一天
            val count = StorageUtil.getLongOrZero(countKey(key)) - 1
            // Clamped at zero, so a count of 0 stays 0; outside the current day nothing changes
            // and false is returned.
            StorageUtil.putLong(countKey(key), if (count > 0) count else 0)
            return true
        }
        return false
    }

}
