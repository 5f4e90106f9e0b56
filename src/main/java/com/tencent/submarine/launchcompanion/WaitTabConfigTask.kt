/*
 * Waits at launch for a tab config change that can only be observed after qimei has been
 * dispatched, giving up after DEFAULT_TIME_OUT (2000 ms). waitTabConfigReady registers a one-shot
 * QimeiObserver callback. Once qimei arrives, that callback hands the continuation to
 * tabConfigInfoListener and registers the listener for "config_launch_push_permission". The
 * listener's continuation field is the state shared between these steps. The listener is removed
 * on completion, timeout and task cancellation. onDispatching has nothing to do and returns true.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.qimei.sdk.Qimei
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.qimei.QimeiCallback
import com.tencent.submarine.business.report.qimei.QimeiObserver
import com.tencent.submarine.business.tab.manager.TabManagerHelper
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.tab.sdk.core.export.listener.TabConfigInfoListenerDefaultImpl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class WaitTabConfigTask : BaseLaunchCompanionTask() {
    companion object {
        const val TAG = "WaitTabConfigTask";
        const val DEFAULT_TIME_OUT = 2000L;
    }

    init {
        // Removes the listener on task cancellation, in addition to the finally block in
        // waitConfigWithTimeOut.
        onCancel {
            TabManagerHelper.removeConfigInfoListener("config_launch_push_permission", tabConfigInfoListener)
            QQLiveLog.i(TAG, "onCancel")
        }
    }

    // Ends the pending wait with false as soon as any tab config changes.
    private val tabConfigInfoListener = object: TabConfigInfoListenerDefaultImpl() {

        // Holds the pending wait's continuation. It is set only inside the qimei callback, so a
        // config change before qimei dispatch resumes nothing.
        var continuation: CancellableContinuation<Boolean>? = null

        override fun onConfigInfoChanged(key: String?) {
            super.onConfigInfoChanged(key)
            QQLiveLog.i(TAG, "ConfigInfoChanged key = $key")
            continuation?.resumeIfNotCompleted(false)
        }
    }

    override fun priority(): Int {
        return 1
    }

    override suspend fun onPreparing(): Boolean {
        // Both outcomes yield false. A config change resumes with false, and a timeout makes
        // withTimeoutOrNull return null, which the elvis operator turns into false.
        return waitConfigWithTimeOut(DEFAULT_TIME_OUT) ?: false
    }

    override suspend fun onDispatching(): Boolean {
        return true
    }

    private suspend fun waitConfigWithTimeOut(timeOut: Long): Boolean? {
        return try {
            withTimeoutOrNull(timeOut) {
                waitTabConfigReady();
            }
        } finally {
            // finally also runs after a timeout or cancellation. It removes the listener even when
            // the qimei callback never added it.
            TabManagerHelper.removeConfigInfoListener("config_launch_push_permission", tabConfigInfoListener)
        }
    }

    private suspend fun waitTabConfigReady(): Boolean {
        return suspendCancellableCoroutine { cont ->
            QQLiveLog.i(TAG, "waitTabConfigReady")
            val callback = object : QimeiCallback {
                override fun onQimeiDispatch(qimei: Qimei?) {
                    QimeiObserver.getInstance().unregisterObserver(this)
                    QQLiveLog.i(TAG, "onQimeiDispatch")
                    // The continuation is stored before the listener is added, so the first change
                    // notification can resume it.
                    tabConfigInfoListener.continuation = cont
                    TabManagerHelper.addConfigInfoListener("config_launch_push_permission", tabConfigInfoListener)
                }
            }
            QimeiObserver.getInstance().registerObserver(callback)
            // If the wait times out or is cancelled before qimei arrives, the callback is
            // unregistered so it cannot register the listener afterwards.
            cont.invokeOnCancellation { QimeiObserver.getInstance().unregisterObserver(callback) }
        }
    }
}
