package com.tencent.qmethod.canary

import android.content.pm.ApplicationInfo
import com.tencent.qmethod.monitor.PMonitor

/**
 * The compliance canary: a canary (debuggable) build of the app reports every monitored call.
 */
object ComplianceCanary {

    @JvmStatic
    fun needReport(): Boolean {
        val context = PMonitor.initParam?.context ?: return false
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
