/*
 * Reports total RAM from ActivityManager and scores and tags it in whole gigabytes, reading memory
 * afresh on each access.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import android.app.ActivityManager
import android.content.Context
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig

/**
 * @描述 ：内存static device info具体实现
 */
internal class RamStaticDeviceInfoImp : RamStaticDeviceInfo {
    override val score: DeviceScore
        get() = calculateScore(
            spaceFormat(totalMem),
            DeviceRatingEngine.getRamRangeConfig(),
            DeviceType.RAM
        );
    /**
     * For example, 5.5 GiB rounds up to 6, and tagInterval then picks the matching ramInterval
     * bucket.
     */
    override val tag: String?
        get() = "ram_" + tagInterval(
            spaceFormat(totalMem),
            DeviceRatingEngine.ramInterval
        );
    /**
     * With no context or ActivityManager, getMemoryInfo is skipped and the fresh MemoryInfo's
     * totalMem is returned.
     */
    override val totalMem: Long
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager =
                StabilityGuardGlobalConfig.getAppContext()?.getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as? ActivityManager
            activityManager?.getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem
        }
}
