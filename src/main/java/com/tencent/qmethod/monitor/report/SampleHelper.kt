package com.tencent.qmethod.monitor.report

import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.monitor.utils.CountPerDayStrategy

/**
 * Report sampling by scene: a scene's rate and daily cap come from RuleConfig.updateSceneSample,
 * and a scene without one uses the global rate and cap (updateGlobalSample). A sampled report is
 * counted against its scene's cap for the day.
 */
object SampleHelper {

    private const val KEY_PREFIX = "sample_scene_"

    @JvmStatic
    fun canReport(scene: String?, module: String, apiName: String, strategy: String?): Boolean {
        val config = PMonitor.getConfig()
        val sceneSample = if (scene == null) null else config.sceneSamples[scene]
        val rate = sceneSample?.first ?: config.globalSampleRate
        val maxReport = sceneSample?.second ?: config.globalMaxReport
        val key = KEY_PREFIX + (scene ?: "")
        if (CountPerDayStrategy.isLimit(key, maxReport) || Math.random() >= rate) {
            return false
        }
        return CountPerDayStrategy.record(key)
    }

    /**
     * True for about [rate] of the calls (rate 1.0: always).
     */
    @JvmStatic
    fun sampleIt(rate: Double): Boolean = Math.random() < rate
}
