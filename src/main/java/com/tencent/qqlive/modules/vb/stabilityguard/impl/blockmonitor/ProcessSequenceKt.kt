/*
 * Names the storage subdirectory and the JSON keys shared by every stored entry.
 */
@file:JvmName("ProcessSequenceKt")

package com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor

const val FILE_DIR: String = "process_sequence"
internal const val PID_KEY: String = "pid"
internal const val ITEM_KEY: String = "item"
