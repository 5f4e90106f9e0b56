/*
 * Supplies the "other" category; each call builds a new implementation instance and returns the
 * narrower subtype.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

class DeviceInfoTypeOther : DeviceInfoType {
    override fun getDynamicDeviceInfo(): OtherDynamicDeviceInfo {
        return OtherDynamicDeviceInfoImp()
    }

    override fun getStaticDeviceInfo(): OtherStaticDeviceInfo {
        return OtherStaticDeviceInfoImp()
    }
}
