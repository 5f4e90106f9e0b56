package com.tencent.qmethod.monitor.report.base.reporter.uvreport

import com.tencent.qmethod.monitor.PMonitor
import org.json.JSONObject

/**
 * One monitor event for the ATTA collector: the app it comes from, the event and its values.
 */
object AppConfigReport {

    @JvmStatic
    fun getReportInfo(eventCode: String, eventValue: String, vararg params: String): JSONObject {
        val info = JSONObject()
        val initParam = PMonitor.initParam
        info.put("app_id", initParam?.appId ?: "")
        info.put("app_key", initParam?.appKey ?: "")
        info.put("event_code", eventCode)
        info.put("event_value", eventValue)
        params.forEachIndexed { i, p -> info.put("param_$i", p) }
        info.put("event_time", System.currentTimeMillis())
        return info
    }
}
