package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * What a DeviceScore rates.
 */
enum class DeviceType {
    CPU,
    RAM,
    STORAGE,
    BUILD_VERSION,
    KERNEL
}
