/*
 * Report controller that passes the rule's scene and strategy, with the module and API name, to
 * SampleHelper.canReport and returns that answer unchanged; getName returns TAG.
 */
package com.tencent.qmethod.monitor.report.sample.controller

import com.tencent.qmethod.monitor.report.SampleHelper
import com.tencent.qmethod.pandoraex.api.Rule

/**
 * 判定是否需要上报
 */
class QuestionReportController() : AbsReportController() {

    companion object {
        private const val TAG = "QuestionReportController"
    }

    override fun getName(): String {
        return TAG
    }

    override fun isNeedReport(module: String, apiName: String, rule: Rule): Boolean {
        return SampleHelper.canReport(rule.scene, module, apiName, rule.strategy)
    }

}
