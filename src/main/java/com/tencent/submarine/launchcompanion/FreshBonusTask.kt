package com.tencent.submarine.launchcompanion

import com.tencent.submarine.promotionevents.redenvelope.ui.RedEnvelopeDialogHelper
import com.tencent.submarine.promotionevents.welfaretask.executor.ExecutorState
import com.tencent.submarine.promotionevents.welfaretask.executor.LaunchRedEnvelopeExecutor
import com.tencent.submarine.ui.activity.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pw.ActivityStack
import rw.Logger2
import u30.LaunchConfig
import u30.resumeSafely

class FreshBonusTask : BaseLaunchCompanionTask() {

    private val TAG = "FreshBonusTask"

    private val internalScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    init {
        setOnFinished {
            (ActivityStack.topActivity() as? HomeActivity)?.doAfterColdLaunchTask()
        }
    }

    /**
     * Returns true only once the red envelope dialog is dismissed.
     */
    override suspend fun doExecute() = suspendCancellableCoroutine<Boolean> { continuation ->
        Logger2.info(TAG, "onDispatching")
        val activity = ActivityStack.topActivity()
        activity?.apply {
            with(
                RedEnvelopeDialogHelper(this)
            ) {
                setOnDismissListener {
                    Logger2.info(TAG, "dismiss")
                    continuation.resumeSafely(true)
                }
                showRedEnvelope()
            }
        }
    }

    override val priority: Int
        get() = 3

    /**
     * The config is read only when the executor state resolved to true.
     */
    override suspend fun doPrepare() = checkExecutorState() && LaunchConfig.isEnabled(
        this,
        "config_launch_fresh_bonus"
    )

    /**
     * Waits for the first FreshBonus or InviteFriends state and ignores all others. FreshBonus
     * gives true and InviteFriends gives false, the reverse of InviteFriendTask, so for a given
     * state at most one of the two prepares true.
     */
    private suspend fun checkExecutorState() = suspendCancellableCoroutine<Boolean> { continuation ->
        internalScope.launch {
            LaunchRedEnvelopeExecutor.instance.stateFlow.collect {
                Logger2.info(TAG, it.toString())
                when (it) {
                    ExecutorState.FreshBonus -> {
                        continuation.resumeSafely(true)
                        // Ends the collector once the result is delivered; otherwise collect would
                        // keep running.
                        cancel()
                    }

                    ExecutorState.InviteFriends -> {
                        continuation.resumeSafely(false)
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

}
