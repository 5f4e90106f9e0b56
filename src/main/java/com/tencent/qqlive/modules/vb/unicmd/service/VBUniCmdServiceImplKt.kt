/*
 * Holds the log tag and the inner init config key.
 */
@file:JvmName("VBUniCmdServiceImplKt")

package com.tencent.qqlive.modules.vb.unicmd.service

internal const val TAG = "VBUniCmdServiceImpl"

const val INIT_CONFIG_IMPL_INNER = "inner"
