package com.tencent.qmethod.monitor.report.api

import com.tencent.qmethod.monitor.PMonitor

/**
 * Sampling of API invocations for analysis, by the rate set per API name with
 * RuleConfig.updateApiSampleOfAnalyse (an API without a rate is not sampled).
 */
object ApiInvokeSample {

    @JvmStatic
    fun enableApiSample(apiName: String): Boolean {
        val rate = PMonitor.getConfig().apiSamplesOfAnalyse[apiName] ?: return false
        return Math.random() < rate
    }
}
