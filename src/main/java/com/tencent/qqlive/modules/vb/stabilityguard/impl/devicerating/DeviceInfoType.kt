/*
 * Pairs one dynamic and one static device-info source for a category.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

interface DeviceInfoType {
    //获取DynamicDeviceInfo动态信息
    fun getDynamicDeviceInfo(): DynamicDeviceInfo
    //获取StaticDeviceInfo静态信息
    fun getStaticDeviceInfo(): StaticDeviceInfo
}
