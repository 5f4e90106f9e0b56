/*
 * Shares the app Context across the process; reading it before it is assigned throws.
 */
package com.tencent.qqlive.modules.vb.apm.service.internal

import android.content.Context

object ApmGlobal {
    lateinit var appContext: Context
}
