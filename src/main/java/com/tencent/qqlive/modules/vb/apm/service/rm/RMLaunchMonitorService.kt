/*
 * Forwards launch tags and named span start and end calls to the AppLaunchMonitor singleton and
 * asks it to report the full launch, keeping no state and passing null names through unchanged.
 */
package com.tencent.qqlive.modules.vb.apm.service.rm

import com.tencent.qqlive.modules.vb.apm.service.ILaunchMonitorService
import com.tencent.rmonitor.launch.AppLaunchMonitor

class RMLaunchMonitorService : ILaunchMonitorService {

  override fun addTag(tagName: String?) {
    AppLaunchMonitor.getInstance().addTag(tagName)
  }

  override fun beginSpan(spanName: String?, parentSpanName: String?) {
    AppLaunchMonitor.getInstance().spanStart(spanName, parentSpanName)
  }

  override fun endSpan(spanName: String?) {
    AppLaunchMonitor.getInstance().spanEnd(spanName)
  }

  override fun reportAppFullLaunch() {
    AppLaunchMonitor.getInstance().reportAppFullLaunch()
  }
}
