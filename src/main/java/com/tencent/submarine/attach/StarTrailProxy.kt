/*
 * Initializes T and reports its qRisk value as a quality event, with both steps run as
 * SubmarineThreadManager tasks. initStarTrail must run first: until its task has finished,
 * reportRiskInfo logs an error and sends nothing. A successful init immediately sends one report
 * under the launch module id. Later reports go through the same doReportRiskInfo path with a
 * caller-given module id, such as ENTER_FOREGROUND_MODULE_ID.
 */
package com.tencent.submarine.attach

import androidx.annotation.WorkerThread
import com.tencent.startrail.T
import com.tencent.submarine.basic.basicapi.BasicApplication
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.account.AccountManager
import com.tencent.submarine.business.config.guid.GUIDManager
import com.tencent.submarine.business.qualityreport.QualityReport
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object StarTrailProxy {

    private const val MODULE_KEY = "module_id"

    private const val RISK_KEY = "q_risk"

    private const val LAUNCH_MODULE_ID = "launch"

    const val ENTER_FOREGROUND_MODULE_ID = "enter_foreground"

    private const val TVKMEDIA_KEY = "tvkmedia.key"

    private const val APP_ID = "APP_ID_PLACEHOLDER"

    const val TAG = "StarTrailProxy"

    private val hasInit = AtomicBoolean(false)

    @WorkerThread
    @Synchronized
    private fun initStarTrailInternal(qimei36: String) {
        // Because the method is synchronized, concurrent init tasks run one after another, and
        // each one after the first returns here, so initUp completes at most once.
        if (hasInit.get()) {
            QQLiveLog.e(TAG, "initStarTrail double init")
            return
        }
        T.initUp(
            BasicApplication.getAppContext(),
            AccountManager.getInstance().getUserId(),
            GUIDManager.getInstance().getCurrentGUID(),
            APP_ID,
            qimei36,
            "",
            TVKMEDIA_KEY,
            "initStarTrail",
            "3.22.5.25552",
            false
        )
        // The flag is set only after initUp returns; if initUp throws, it stays false and a later
        // initStarTrail call tries again.
        hasInit.set(true)
        doReportRiskInfo(LAUNCH_MODULE_ID)
    }

    @Synchronized
    @WorkerThread
    private fun getQRisk(): String? {
        return T.qRisk()
    }

    @WorkerThread
    private fun doReportRiskInfo(moduleId: String) {
        val risk: ConcurrentHashMap<String, String> = ConcurrentHashMap()
        risk[MODULE_KEY] = moduleId
        // A null qRisk is sent as an empty string, because ConcurrentHashMap rejects null values.
        risk[RISK_KEY] = getQRisk() ?: ""
        QQLiveLog.i(TAG, "reportRiskInfo: $risk")
        QualityReport.reportQualityEvent("st_report", risk)
    }

    /**
     * The flag is checked on the caller's thread, so a report requested while the init task is
     * still queued is dropped, not deferred.
     */
    fun reportRiskInfo(moduleId: String) {
        if (!hasInit.get()) {
            QQLiveLog.e(TAG, "reportRiskInfo risk not init")
            return
        }
        SubmarineThreadManager.getInstance()
            .execTask { doReportRiskInfo(moduleId) }
    }

    fun initStarTrail(qimei36: String) {
        SubmarineThreadManager.getInstance()
            .execTask {
                initStarTrailInternal(qimei36)
            }
    }

    /**
     * Passes the value straight to T, whether or not init has happened.
     */
    fun setQ36(q36: String) {
        T.setQ36(q36)
    }
}
