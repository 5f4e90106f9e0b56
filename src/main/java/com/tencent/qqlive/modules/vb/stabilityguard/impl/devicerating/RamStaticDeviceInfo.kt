package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * @描述 ：内存static device info接口
 */
interface RamStaticDeviceInfo : StaticDeviceInfo {
    /**
     * Total RAM in bytes, as reported by ActivityManager.MemoryInfo.
     */
    val totalMem: Long;
}
