/*
 * Scores and tags the total size of the data partition in whole gigabytes, reading it afresh on
 * each access. A null data directory counts as 0 bytes.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import android.os.Environment

/**
 * @描述 ：存储static device info具体实现
 */
internal class StorageStaticDeviceInfoImp : StorageStaticDeviceInfo {
    override val score: DeviceScore
        get() = calculateScore(
            spaceFormat(totalSpace),
            DeviceRatingEngine.getStorageRangeConfig(),
            DeviceType.STORAGE
        );
    override val tag: String?
        get() {
            // For example, 60 GiB of space becomes 60 before the storageInterval lookup.
            return "storage_" + tagInterval(
                spaceFormat(totalSpace),
                DeviceRatingEngine.storageInterval
            );
        }
    override val totalSpace: Long
        get() = Environment.getDataDirectory()?.totalSpace ?: 0L;
}
