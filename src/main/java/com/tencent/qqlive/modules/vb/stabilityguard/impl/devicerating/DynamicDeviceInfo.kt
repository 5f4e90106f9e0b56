package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * Readings of one hardware category that change while the app runs; each category's interface
 * declares its own readings.
 */
interface DynamicDeviceInfo
