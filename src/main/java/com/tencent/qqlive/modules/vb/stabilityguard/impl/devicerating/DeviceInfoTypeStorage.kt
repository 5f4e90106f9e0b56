/*
 * Supplies storage info; each getter constructs a new instance and returns the storage-specific
 * subtype.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

class DeviceInfoTypeStorage : DeviceInfoType {
    override fun getDynamicDeviceInfo(): StorageDynamicDeviceInfo {
        return StorageDynamicDeviceInfoImp()
    }

    override fun getStaticDeviceInfo(): StorageStaticDeviceInfo {
        return StorageStaticDeviceInfoImp()
    }
}
