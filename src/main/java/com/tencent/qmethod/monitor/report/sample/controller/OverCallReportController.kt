/*
 * Report controller that never reports: isNeedReport returns false for every module, API name and
 * rule, and getName returns TAG.
 */
package com.tencent.qmethod.monitor.report.sample.controller

import com.tencent.qmethod.pandoraex.api.Rule

/**
 * 超频调用不上报
 */
class OverCallReportController() : AbsReportController() {

    companion object {
        private const val TAG = "OverCallReportController"
    }

    override fun getName(): String {
        return TAG
    }

    override fun isNeedReport(module: String, apiName: String, rule: Rule): Boolean {
        return false
    }
}
