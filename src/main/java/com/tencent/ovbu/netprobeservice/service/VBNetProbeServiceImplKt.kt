/*
 * Shared constants: the log tag and the RAFT key that binds NetProbeConfigGetterInner, which its
 * annotation and the fallback lookup must both use.
 */
@file:JvmName("VBNetProbeServiceImplKt")

package com.tencent.ovbu.netprobeservice.service

internal const val TAG = "VBNetProbeServiceImpl"

const val INNER_CONFIG_IMPL_KEY = "inner"
