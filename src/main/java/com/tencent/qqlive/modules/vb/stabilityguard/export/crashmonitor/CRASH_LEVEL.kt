package com.tencent.qqlive.modules.vb.stabilityguard.export.crashmonitor

import androidx.annotation.IntDef

/**
 * The values a crash level takes: one of CrashContext's CRASH_LEVEL_ constants.
 */
@IntDef(CrashContext.CRASH_LEVEL_NONE, CrashContext.CRASH_LEVEL_NORMAL, CrashContext.CRASH_LEVEL_FATAL)
@Retention(AnnotationRetention.SOURCE)
annotation class CRASH_LEVEL
