package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * Dynamic info of a category that has no readings that change at run time.
 */
class EmptyDynamicDeviceInfo : DynamicDeviceInfo
