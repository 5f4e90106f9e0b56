/*
 * Shows the fresh-bonus red envelope as a launch companion task. onPreparing passes only when the
 * red envelope executor's state flow reaches FreshBonus rather than InviteFriends and the
 * "config_launch_fresh_bonus" toggle is on. onDispatching shows the dialog on the top activity and
 * suspends until it is dismissed. On finish, a HomeActivity on top of the stack runs its
 * cold-launch follow-up.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.submarine.promotionevents.redenvelope.ui.RedEnvelopeDialogHelper
import com.tencent.submarine.promotionevents.welfaretask.executor.ExecutorState
import com.tencent.submarine.promotionevents.welfaretask.executor.LaunchRedEnvelopeExecutor
import com.tencent.submarine.ui.activity.HomeActivity
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.tencent.submarine.launchcompanion.ext.isToggleOn
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.submarine.launchcompanion.priority.LaunchCompanionTaskPriority

class FreshBonusTask : BaseLaunchCompanionTask() {

    private val TAG = "FreshBonusTask"

    /**
     * Built on first use, on the main dispatcher; the SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    private val internalScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    init {
        onFinish {
            (LifeCycleModule.getTopStackActivity() as? HomeActivity)?.doAfterColdLaunchTask()
        }
    }

    override suspend fun onDispatching() = suspendCancellableCoroutine<Boolean> { continuation ->
        QQLiveLog.i(TAG, "onDispatching")
        val activity = LifeCycleModule.getTopStackActivity()
        // With no top activity, the ?: branch resumes false without showing anything; otherwise
        // the result stays pending until the dialog's dismiss listener resumes true.
        activity?.apply {
            with(
                RedEnvelopeDialogHelper(this)
            ) {
                setOnDismissListener {
                    QQLiveLog.i(TAG, "dismiss")
                    continuation.resumeIfNotCompleted(true)
                }
                showRedEnvelope()
            }
        } ?: continuation.resumeIfNotCompleted(false)
    }

    override fun priority(): Int = LaunchCompanionTaskPriority.FRESH_BONUS

    override suspend fun onPreparing() = checkExecutorState() && isToggleOn("config_launch_fresh_bonus")

    private suspend fun checkExecutorState() = suspendCancellableCoroutine<Boolean> { continuation ->
        internalScope.launch {
            LaunchRedEnvelopeExecutor.getInstance().stateFlow.collect {
                QQLiveLog.i(TAG, it.toString())
                // Any other state is ignored, so the caller stays suspended until FreshBonus or
                // InviteFriends is emitted.
                when (it) {
                    ExecutorState.FreshBonus -> {
                        continuation.resumeIfNotCompleted(true)
                        // Stops this collector once a decisive state has been handled.
                        cancel()
                    }

                    ExecutorState.InviteFriends -> {
                        continuation.resumeIfNotCompleted(false)
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

}
