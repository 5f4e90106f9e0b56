/*
 * Base contract for static device facts: each one carries a score and an optional tag. Its helpers
 * turn byte counts into gigabytes and gigabyte counts into interval tags.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import kotlin.math.ceil

/**
 * @描述 ：静态device info接口，底层分层接口
 */
interface StaticDeviceInfo {
    /**
     * 设备评分
     */
    val score: DeviceScore;

    /**
     * 设备类型tag
     */
    val tag: String? get() = ""

    /***
     * 将字节数换算为GB，向上取整
     */
    fun spaceFormat(totalMem: Long): Int {
        return ceil(1.0 * totalMem / 1073741824).toInt()
    }

    /***
     * 匹配对应interval的tag
     */
    fun tagInterval(target: Int, array: Array<Int>): String {
        // The walk assumes a descending array. With [8, 6, 4], 9 gives "8+", 7 gives "6~8" and 3
        // gives "4-".
        if (array.isEmpty()) {
            return "";
        }

        for (i in array.indices) {
            val interval = array[i];
            if (target >= interval) {
                return if (i == 0) "$interval+" else "${interval}~${array[i-1]}"
            }
        }

        return "${array[array.size-1]}-"
    }
}
