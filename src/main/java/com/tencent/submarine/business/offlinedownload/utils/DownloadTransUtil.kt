/*
 * Formats a byte count as a short size string by dividing by 1024 for each unit and returning the
 * first unit whose value is below 1024.
 */
package com.tencent.submarine.business.offlinedownload.utils

object DownloadTransUtil {
    /**
     * 将字节Long转化为带单位的显示，如：xxx.xB,xxx.xK等
     */
    fun byteSizeToString(bytes: Long): String {
        var sizeTemp = bytes.toDouble()
        if (sizeTemp < 1024) {
            return "${sizeTemp.toInt()}B"
        }

        sizeTemp /= 1024
        if (sizeTemp < 1024) {
            // Values keep one decimal. For example, 1536 bytes gives 1.5 and prints "1.5K".
            return String.format("%.1f", sizeTemp) + "K"
        }

        sizeTemp /= 1024
        if (sizeTemp < 1024) {
            return String.format("%.1f", sizeTemp) + "M"
        }
        sizeTemp /= 1024
        return if (sizeTemp < 1024) {
            String.format("%.1f", sizeTemp) + "G"
        } else {
            sizeTemp /= 1024
            String.format("%.1f", sizeTemp) + "TB"
        }
    }
}
