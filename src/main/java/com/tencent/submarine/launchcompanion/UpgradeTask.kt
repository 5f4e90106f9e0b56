/*
 * Checks for an app upgrade at launch and, when one applies, shows the upgrade dialog and suspends
 * until it is dismissed. onPreparing calls checkUpdate, suspends until its callback runs, and
 * stores the result in upgradeInfo. onDispatching reads that field, so it relies on onPreparing
 * having run first. The lazily created UpgradeResultHandler is shared by both steps: it answers
 * the interval-protection check, shows the dialog and starts the download.
 */
package com.tencent.submarine.launchcompanion

import android.content.DialogInterface
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.upgradeimpl.RaftUpgradeManager
import com.tencent.submarine.business.upgradeimpl.dialog.OnUpgradeDialogListener
import com.tencent.submarine.business.upgradeimpl.dialog.UpgradeResultHandler
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.IUpgradeInfo
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.UpgradeCallback
import com.tencent.submarine.launchcompanion.ext.isToggleOn
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import kotlinx.coroutines.suspendCancellableCoroutine

internal class UpgradeTask : BaseLaunchCompanionTask() {
    private val TAG = "UpgradeTask"

    private val upgradeResultHandler: UpgradeResultHandler by lazy {
        UpgradeResultHandler()
    }

    /**
     * Assigned only in the checkUpdate callback. If it stays null, dispatching builds a non-forced
     * listener and passes null to the handler.
     */
    private var upgradeInfo: IUpgradeInfo? = null

    override fun priority(): Int {
        return 9
    }

    override suspend fun onPreparing(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val callback = object : UpgradeCallback {
                override fun onResult(upGradeInfo: IUpgradeInfo?) {
                    if (upGradeInfo == null) {
                        QQLiveLog.i(TAG, "upGradeInfo is null.")
                        cont.resumeIfNotCompleted(false)
                        return
                    } else {
                        upgradeInfo = upGradeInfo
                    }

                    // Interval protection blocks only non-forced upgrades. A forced upgrade skips
                    // this branch and goes straight to the toggle check.
                    if (upgradeResultHandler.inUpgradeIntervalProtection() && !upGradeInfo!!.isForceUpdate) {
                        QQLiveLog.i(TAG, "inUpgradeIntervalProtection and is not isForceUpdate.")
                        cont.resumeIfNotCompleted(false)
                    }

                    // The result otherwise comes from the "config_launch_upgrade" toggle.
                    cont.resumeIfNotCompleted(isToggleOn("config_launch_upgrade"))
                }
            }

            RaftUpgradeManager.getInstance().checkUpdate(callback, true)
        }
    }

    override suspend fun onDispatching(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val topActivity = LifeCycleModule.getTopStackActivity()
            if (topActivity != null) {
                // isForceUpdate falls back to false when no upgrade info was stored.
                val listener = object : OnUpgradeDialogListener(upgradeInfo?.isForceUpdate ?: false) {

                    override fun performPositive() {
                        // The download starts from the same top activity that hosts the dialog.
                        upgradeResultHandler.onStartDownload(topActivity, upgradeInfo)
                    }

                    override fun onDismiss(dialogInterface: DialogInterface?) {
                        // Every dismissal resumes with true, whichever button closed the dialog.
                        cont.resumeIfNotCompleted(true)
                    }
                }

                upgradeResultHandler.onResult(topActivity, upgradeInfo, true, listener)
            } else {
                QQLiveLog.i(TAG, "topActivity is null.")
                cont.resumeIfNotCompleted(false)
            }
        }
    }
}
