/*
 * Report controller that defers entirely to ComplianceCanary.needReport(), ignoring the module,
 * API name and rule it receives; getName returns the TAG constant.
 */
package com.tencent.qmethod.monitor.report.sample.controller

import com.tencent.qmethod.canary.ComplianceCanary
import com.tencent.qmethod.pandoraex.api.Rule

/**
 * 判定是否需要上报
 */
class CanaryReportController() : AbsReportController() {

    companion object {
        private const val TAG = "CanaryReportController"
    }

    override fun getName(): String {
        return TAG
    }

    override fun isNeedReport(module: String, apiName: String, rule: Rule): Boolean {
        return ComplianceCanary.needReport()
    }

}
