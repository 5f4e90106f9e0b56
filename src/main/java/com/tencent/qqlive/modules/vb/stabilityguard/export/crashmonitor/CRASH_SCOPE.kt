package com.tencent.qqlive.modules.vb.stabilityguard.export.crashmonitor

import androidx.annotation.IntDef

/**
 * The values a monitor scope takes: Params' SCOPE_ flags, combined with or.
 */
@IntDef(
    flag = true,
    value = [Params.SCOPE_ACTIVITY, Params.SCOPE_SERVICE, Params.SCOPE_BROADCAST, Params.SCOPE_PROVIDER]
)
@Retention(AnnotationRetention.SOURCE)
annotation class CRASH_SCOPE
