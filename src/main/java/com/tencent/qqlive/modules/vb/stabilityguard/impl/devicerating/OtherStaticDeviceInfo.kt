/*
 * Declares static device facts: screen resolution and refresh rate, 64-bit support, kernel
 * version, battery capacity and temperature, a DeviceScore for the OS build, plus version-string
 * comparison and formatting helpers.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

interface OtherStaticDeviceInfo : StaticDeviceInfo {
    //屏幕像素分辨率，单位：像素  <width, height>
    val screenSize: Pair<Int, Int>

    val refreshRate: Float

    fun is64Bit(): Boolean

    val kernelVersion: String

    /**
     *
     * 返回兩個 VersionName，版本比較結果；版本高：1；版本低：-1；版本相等：0
     *
     */
    fun compareVersion(v1: String, v2: String): Int

    /**
     *
     * 返回 VersionName，每段以 3 碼填充
     * "1.2.99" > "1.2.10"
     *
     */
    fun versionFormat(version: String): String?

    /**
     *
     * 轉成數字比較 VersionName
     * 1. 分段數需小於 5
     * 2. 每段的數值需小於 1000
     *
     */
    fun versionToInt(version: String): Int

    /**
     * 当前电池容量，单位：mAh
     * 注意：该属性在com.android.internal.os.PowerProfile中的属性名称为：phone.batteryCapacity
     */
    fun getBatteryCapacity(): Double

    val batteryTemperature: Int

    /**
     * Being a DeviceScore, its level comes from its score.
     */
    val buildVersionScore: DeviceScore
}
