/*
 * Decides whether a plugin may collect data: collectAll bypasses every check, and otherwise the
 * plugin's daily report count must be below its dailyReportLimit and a random draw must fall under
 * its sample ratio. Counts are kept on each PluginInfo and in shared preferences; resetReportNum
 * zeroes or reloads them, and addPluginReportNum increments and saves them. startPluginMode is a
 * bit mask.
 */
package com.tencent.rmonitor.base.plugin.monitor

import com.tencent.rmonitor.base.config.PluginCombination
import com.tencent.rmonitor.base.config.PluginInfo
import com.tencent.rmonitor.base.config.data.RPluginConfig
import com.tencent.rmonitor.base.meta.BaseInfo
import com.tencent.rmonitor.common.logger.Logger
import kotlin.jvm.JvmStatic

object PluginController {

    private const val DAY_MILLIS = 86400000L

    // Day number since the epoch, used to reset the daily report counts
    @JvmField
    val today: Long

    @JvmField
    var collectAll = false

    @JvmField
    var startPluginMode = 0

    init {
        // Whole days since the epoch, so 172800000 ms gives 2; resetReportNum compares this with
        // "last_start_date" to detect a new day.
        today = Math.rint((System.currentTimeMillis() / DAY_MILLIS).toFloat().toDouble()).toFloat().toLong()
    }

    @JvmStatic
    fun shouldCollect(plugin: Int, sampleRatio: Float): Boolean {
        if (collectAll) {
            return true
        }
        // Math.random() is in [0, 1), so a ratio of 0 never collects and a ratio of 1 always does.
        return canCollect(plugin) && Math.random() < sampleRatio
    }

    fun updateStartPluginMode(mode: Int) {
        if (startPluginMode != mode) {
            Logger.w(
                "RMonitor_manager_PluginMng", "updateStartPluginMode, [", startPluginMode.toString(), " -> ",
                mode.toString(), "]"
            )
            startPluginMode = mode
        }
    }

    fun containsMode(userMode: Int): Boolean {
        // True only when every bit of userMode is set in startPluginMode: with mode 0b110,
        // userMode 0b010 passes and 0b011 fails.
        if (userMode == startPluginMode and userMode) {
            return true
        }
        return false
    }

    fun intersectsMode(userMode: Int): Boolean {
        // True when the two masks share any bit.
        return userMode and startPluginMode != 0
    }

    fun isCollectAll(): Boolean {
        return collectAll
    }

    fun canCollect(plugin: Int): Boolean {
        if (collectAll) {
            return true
        }
        val result = PluginCombination.withPlugin(plugin) { pluginInfo: PluginInfo ->
            pluginInfo.reportNum < pluginInfo.config.dailyReportLimit
        } as? Boolean
        // A null or non-Boolean result from withPlugin counts as a refusal.
        return result ?: false
    }

    fun shouldSample(plugin: Int): Boolean {
        if (collectAll) {
            return true
        }
        if (canCollect(plugin)) {
            val pluginInfo = PluginCombination.getPluginInfo(plugin)
            // With no info or config the threshold is 0.0, so nothing is sampled.
            return Math.random() < pluginInfo?.config?.sampleRatio?.toDouble() ?: 0.0
        }
        return false
    }

    fun addPluginReportNum(plugin: Int) {
        PluginCombination.withPlugin(
            plugin
        ) { info: PluginInfo ->
            ++info.reportNum
            BaseInfo.editor.putInt("count_plugin_" + info.pluginName, info.reportNum)
            BaseInfo.editor.apply()
        }
    }

    fun resetReportNum() {
        // Without preferences, lastDate equals today and no reset happens; a stored default of 0
        // makes the first run reset.
        val lastDate = BaseInfo.sharePreference?.getLong("last_start_date", 0L) ?: today
        if (today - lastDate > 0) {
            BaseInfo.editor.putLong("last_start_date", today)
            PluginCombination.forEachPlugin { info: PluginInfo ->
                BaseInfo.editor.putInt("count_plugin_" + info.pluginName, 0)
                info.reportNum = 0
            }
            BaseInfo.editor.apply()
        } else {
            BaseInfo.sharePreference?.let { sp ->
                PluginCombination.forEachPlugin { info: PluginInfo ->
                    info.reportNum = sp.getInt("count_plugin_" + info.pluginName, 0)
                }
            }
        }
    }

    fun resetPlugin(plugin: Int, pluginConfig: RPluginConfig) {
        PluginCombination.withPlugin(plugin) { info: PluginInfo ->
            info.config.update(pluginConfig)
        }
    }
}
