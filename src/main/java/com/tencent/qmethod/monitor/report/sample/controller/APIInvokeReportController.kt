/*
 * Report controller whose decision rests only on ApiInvokeSample.enableApiSample for the API name;
 * the module and rule are ignored, and getName returns the TAG constant.
 */
package com.tencent.qmethod.monitor.report.sample.controller

import com.tencent.qmethod.monitor.report.api.ApiInvokeSample
import com.tencent.qmethod.pandoraex.api.Rule

/**
 * 按 API 采样配置判定是否上报
 */
class APIInvokeReportController() : AbsReportController() {

    companion object {
        private const val TAG = "APIInvokeReportController"
    }

    override fun getName(): String {
        return TAG
    }

    override fun isNeedReport(module: String, apiName: String, rule: Rule): Boolean {
        return ApiInvokeSample.enableApiSample(apiName)
    }

}
