package com.tencent.qqlive.rewardad.utils

import com.tencent.qqlive.qadreport.util.UserEventReporter
import com.tencent.qqlive.qadutils.QAdLog

/**
 * Funnel report of the reward ad load: each step of a load (5 = the player asked for a point's
 * ad, 6 = the video manager started the load, ...) is sent as one user event.
 */
object QAdRewardFunnelReport {
    private const val TAG = "[RewardAd]QAdRewardFunnelReport"
    private const val EVENT_AD_LOAD = "QAdRewardAdLoad"

    @JvmStatic
    fun doAdLoadReport(step: Int) {
        QAdLog.i(TAG, "doAdLoadReport, step = $step")
        UserEventReporter.reportUserEvent(EVENT_AD_LOAD, hashMapOf("step" to step.toString()))
    }
}
