/*
 * Supplies CPU info; each getter builds a fresh implementation object and returns the CPU-specific
 * subtype.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

class DeviceInfoTypeCpu : DeviceInfoType {
    override fun getDynamicDeviceInfo(): CpuDynamicDeviceInfo {
        return CpuDynamicDeviceInfoImp()
    }

    override fun getStaticDeviceInfo(): CpuStaticDeviceInfo {
        return CpuStaticDeviceInfoImp()
    }
}
