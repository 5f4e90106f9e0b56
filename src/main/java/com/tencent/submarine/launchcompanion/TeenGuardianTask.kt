/*
 * Decides at launch whether to show the teen guardian boot dialog, shows it, and suspends until it
 * closes. onPreparing first gets qimei36, either directly from QimeiHelper or from a one-shot
 * QimeiObserver callback. It then requires both needShowBootDialog and the
 * "config_launch_teen_guardian" toggle. onDispatching turns the dialog's dismissal into the
 * coroutine's result.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.qimei.sdk.Qimei
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.qimei.QimeiCallback
import com.tencent.submarine.business.report.qimei.QimeiHelper
import com.tencent.submarine.business.report.qimei.QimeiObserver
import com.tencent.submarine.launchcompanion.ext.isToggleOn
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.submarine.teenguardian.TeenGuardianManager
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TeenGuardianTask : BaseLaunchCompanionTask() {

    private val TAG = "TeenGuardianTask";

    init {
        onFinish {
            QQLiveLog.i(TAG, "Teen guardian task finish.")
        }
        onCancel {
            QQLiveLog.i(TAG, "Teen guardian task cancel.")
        }
    }

    override fun priority(): Int {
        return 6
    }

    override suspend fun onPreparing(): Boolean {
        // A null qimei36 ends preparation with false, so the dialog checks never run without it.
        val qimei36 = waitQimeiReady()
        if (qimei36 == null) {
            return false
        }

        QQLiveLog.i(TAG, "qimei36 = $qimei36")

        // The toggle is read only when needShowBootDialog returns true, because && short-circuits.
        return TeenGuardianManager.getInstance().needShowBootDialog() && isToggleOn(
            "config_launch_teen_guardian")
    }

    override suspend fun onDispatching(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val topActivity = LifeCycleModule.getTopStackActivity()
            if (topActivity != null) {
                // Set before tryToShowDialog so any dismissal resumes. With no top activity
                // the wait ends at once with false.
                TeenGuardianManager.getInstance().setOnDismissListener {
                    cont.resumeIfNotCompleted(true)
                }
                TeenGuardianManager.getInstance().tryToShowDialog(topActivity)
            } else {
                cont.resumeIfNotCompleted(false)
            }
        }
    }

    private suspend fun waitQimeiReady(): String? {
        // When qimeiSync is present, its qimei36 is returned directly, even if it is null, and no
        // observer is registered.
        val qimeiSync = QimeiHelper.getInstance().qimeiSync
        if (qimeiSync != null) {
            return qimeiSync.qimei36
        }
        return waitQimeiCallback();
    }

    private suspend fun waitQimeiCallback(): String? {
        return suspendCancellableCoroutine { cont ->
            QimeiObserver.getInstance().registerObserver(object : QimeiCallback {
                override fun onQimeiDispatch(qimei: Qimei?) {
                    // The observer unregisters itself after its first dispatch, so later
                    // dispatches never reach this continuation. A null Qimei resumes with null.
                    cont.resumeIfNotCompleted(qimei?.qimei36)
                    QimeiObserver.getInstance().unregisterObserver(this)
                }
            })
        }
    }
}
