package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * @描述 ：存储dynamic device info接口，底层分层接口
 */
interface StorageDynamicDeviceInfo : DynamicDeviceInfo {
    /**
     * app可用磁盘空间
     */
    val freeSpace: Long;

    /**
     * 获取app读写字节数(rchar+wchar)与读写系统调用次数(syscr+syscw)
     */
    val processIoStat: Pair<Long, Long>;
}
