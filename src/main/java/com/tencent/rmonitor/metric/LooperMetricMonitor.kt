/*
 * Measures dropped frames for whichever activity page is in front, pausing while the app is in the
 * background and reporting one result per page. start() registers this object for foreground and
 * lifecycle callbacks and posts the first measurement to the main looper. onForeground and
 * onBackground resume and pause the running measurement. onResume starts a fresh one when the page
 * name changes. currentActivity ties these together: it names the page that the next
 * reportAndReset call will cover.
 */
package com.tencent.rmonitor.metric

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin
import com.tencent.rmonitor.common.logger.Logger
import com.tencent.rmonitor.common.util.BuildVersionUtil
import com.tencent.rmonitor.base.config.ConfigProxy
import com.tencent.rmonitor.base.reporter.ReportHelper
import com.tencent.rmonitor.common.lifecycle.ActivityInfo
import com.tencent.rmonitor.common.lifecycle.ForegroundListener
import com.tencent.rmonitor.common.lifecycle.ForegroundMonitor

class LooperMetricMonitor: RMonitorPlugin(), ForegroundListener {

    companion object {
        private const val TAG = "RMonitor_looper_Metric"
    }

    /**
     * Guards start and stop against running twice; isEnabled reports it.
     */
    private var isStarted = false

    /**
     * Overwritten on every loadThresholdMs call, so the 200 default only lasts until the first
     * load.
     */
    private var thresholdMs = 200L

    /**
     * Bound to the main looper, so the first start and the final report run on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Empty once its activity is destroyed. The next onResume with a non-empty name then counts as
     * a page change.
     */
    private var currentActivity: String = ""

    private val dropFrameMonitor = DropFrameMonitor()

    override fun isEnabled(): Boolean {
        return isStarted
    }

    override fun onCreate(activity: Activity) {

    }

    /**
     * Coming back to the foreground continues the paused measurement instead of discarding it. If
     * none is running, one starts for the current page.
     */
    override fun onForeground() {
        if (dropFrameMonitor.isRunning()) {
            dropFrameMonitor.resume()
        } else {
            dropFrameMonitor.start(currentActivity, loadThresholdMs())
        }
    }

    override fun onBackground() {
        if (dropFrameMonitor.isRunning()) {
            dropFrameMonitor.pause()
        }
    }

    override fun onStart(activity: Activity) {

    }

    override fun onResume(activity: Activity) {
        val newPage = ActivityInfo.getCurrentActivityName()
        // Example: moving from page A to page B reports A's data and resets it before measuring B.
        // Resuming A after a dialog only resumes.
        if (currentActivity != newPage) {
            // clean old info and new
            reportAndReset()
            dropFrameMonitor.start(newPage, loadThresholdMs())
        } else {
            if (dropFrameMonitor.isRunning()) {
                dropFrameMonitor.resume()
            } else {
                dropFrameMonitor.start(newPage, loadThresholdMs())
            }
        }
        currentActivity = newPage
    }

    override fun onPause(activity: Activity) {
    }

    override fun onStop(activity: Activity) {

    }

    override fun onDestroy(activity: Activity) {
        val clsName = activity.javaClass.simpleName
        // 到onDestroy上报
        if (currentActivity == clsName) {
            reportAndReset()
            currentActivity = ""
        }
    }

    /**
     * Read fresh on every start, so a new config value takes effect from the next measured page.
     */
    private fun loadThresholdMs(): Long {
        thresholdMs = ConfigProxy.getLong(155)
        return thresholdMs
    }

    private fun reportAndReset() {
        // Results are collected before reset; reversing the order would report cleared data.
        val data = dropFrameMonitor.collectResult()
        dropFrameMonitor.reset()
        ReportHelper.report("looper_metric", data)
    }

    override fun start() {
        if (!BuildVersionUtil.isAtLeastJellyBean) {
            Logger.i(TAG, "start fail for android sdk version is low than JellyBean.")
            notifyStart(2, "build version is lower than jelly bean.")
            return
        }
        if (isStarted) {
            Logger.i(TAG, "has started before.")
        } else {
            Logger.i(TAG, "start")
            isStarted = true
            currentActivity = ActivityInfo.getCurrentActivityName()
            ForegroundMonitor.addListener(this)
            // currentActivity is read when the posted block runs, not when start is called.
            handler.post {
                if (ForegroundMonitor.isForeground()) {
                    dropFrameMonitor.start(
                        currentActivity,
                        loadThresholdMs()
                    )
                }
            }
        }
        notifyStart(0, null)
    }

    override fun stop() {
        if (isStarted) {
            Logger.i(TAG, "stop")
            isStarted = false
            ForegroundMonitor.removeListener(this)
            // Posted, so it runs after any start already queued on the main thread.
            handler.post() {
                reportAndReset()
            }
        } else {
            Logger.i(TAG, "not start yet.")
        }
        notifyStop(0, null)
    }

    override fun getName(): String {
        return "looper_metric"
    }


}
