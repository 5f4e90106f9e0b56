/*
 * Supplies RAM info; only the static side is RAM-specific, while the dynamic getter returns
 * EmptyDynamicDeviceInfo.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

class DeviceInfoTypeRam : DeviceInfoType {
    override fun getDynamicDeviceInfo(): DynamicDeviceInfo {
        return EmptyDynamicDeviceInfo()
    }

    override fun getStaticDeviceInfo(): RamStaticDeviceInfo {
        return RamStaticDeviceInfoImp()
    }
}
