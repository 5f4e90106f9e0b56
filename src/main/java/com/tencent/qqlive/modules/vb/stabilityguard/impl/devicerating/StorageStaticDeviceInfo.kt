package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * @描述 ：存储static device info接口，底层分层接口
 */
interface StorageStaticDeviceInfo : StaticDeviceInfo {
    /**
     * 获取磁盘内存空间
     */
    val totalSpace: Long;
}
