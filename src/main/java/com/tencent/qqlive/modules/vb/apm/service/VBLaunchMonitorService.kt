/*
 * Forwards launch-monitoring calls unchanged to an RMLaunchMonitorService created with each
 * instance. A process-wide instance is built lazily on first access.
 */
package com.tencent.qqlive.modules.vb.apm.service

import com.tencent.qqlive.modules.vb.apm.service.rm.RMLaunchMonitorService
import kotlin.LazyThreadSafetyMode

class VBLaunchMonitorService : ILaunchMonitorService {
    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one instance even under concurrent first access.
         */
        val instance: VBLaunchMonitorService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VBLaunchMonitorService() }
    }

    private var launchMonitor: ILaunchMonitorService = RMLaunchMonitorService()

    override fun addTag(tagName: String?) {
        launchMonitor.addTag(tagName)
    }

    /**
     * Shortcut overload that starts a span with no parent, passing null as parentSpanName.
     */
    fun beginSpan(spanName: String?) {
        launchMonitor.beginSpan(spanName, null)
    }

    override fun beginSpan(spanName: String?, parentSpanName: String?) {
        launchMonitor.beginSpan(spanName, parentSpanName)
    }

    override fun endSpan(spanName: String?) {
        launchMonitor.endSpan(spanName)
    }

    override fun reportAppFullLaunch() {
        launchMonitor.reportAppFullLaunch()
    }
}
