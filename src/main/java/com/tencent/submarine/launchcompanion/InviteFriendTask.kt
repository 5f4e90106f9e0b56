package com.tencent.submarine.launchcompanion

import com.tencent.submarine.promotionevents.redenvelope.ui.InviteFriendDialogHelper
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
import r40.InviteFriendCircleHelper
import rw.Logger2
import m40.InviteStrategy
import u30.LaunchConfig
import u30.resumeSafely
import vy.FissionManager

class InviteFriendTask : BaseLaunchCompanionTask() {

    private val TAG = "InviteFriendTask"

    private val internalScope by lazy {
        // SupervisorJob keeps one failed collector from cancelling the scope for later calls.
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    init {
        // When the task finishes, the cold-launch follow-up runs only if HomeActivity is on top.
        setOnFinished {
            (ActivityStack.topActivity() as? HomeActivity)?.doAfterColdLaunchTask()
        }
    }

    override suspend fun doExecute() = suspendCancellableCoroutine<Boolean> { continuation ->
        Logger2.info(TAG, "onDispatching")
        val activity = ActivityStack.topActivity()
        activity?.apply {
            // Passes the same 1 as the canInvite(1) check in doPrepare.
            with(InviteFriendDialogHelper(this, 1)) {
                setOnDismissListener {
                    continuation.resumeSafely(true)
                }
                showInviteFriendDialog()
            }
        }
    }

    override val priority: Int
        get() = 5

    override suspend fun doPrepare(): Boolean {

        // 不是第一次拉起App，返回false。
        if (!InviteFriendCircleHelper.instance().isFirstLaunch) {
            Logger2.info(TAG, "preparing return false because this is not the first time launch.")
            return false
        }

        // 没有登录，返回false
        if (!FissionManager.instance().isLoggedIn) {
            Logger2.info(TAG, "preparing return false because user has not login.")
            return false
        }

        // 拉起弹窗策略返回关闭，返回false
        if (!InviteStrategy.instance().isEnabled) {
            Logger2.info(TAG, "preparing return false by strategy.")
            return false
        }

        // 邀请条件不满足，返回false。
        if (!InviteFriendCircleHelper.instance().canInvite(1)) {
            Logger2.info(TAG, "preparing return false by InviteFriendCircleHelper.")
            return false
        }

        // Reached only when all four checks pass. The config is then read only if the executor
        // state resolves to InviteFriends.
        return checkExecutorState() && LaunchConfig.isEnabled(
            this,
            "config_launch_invite_friend"
        )
    }

    private suspend fun checkExecutorState() = suspendCancellableCoroutine<Boolean> { continuation ->
        internalScope.launch {
            LaunchRedEnvelopeExecutor.instance.stateFlow.collect {
                // This mirrors FreshBonusTask: InviteFriends gives true, FreshBonus gives false,
                // and any other state keeps the collector waiting.
                when (it) {
                    ExecutorState.InviteFriends -> {
                        continuation.resumeSafely(true)
                        // Ends the collector once a result is delivered; otherwise it would keep
                        // receiving states.
                        cancel()
                    }

                    ExecutorState.FreshBonus -> {
                        continuation.resumeSafely(false)
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

}
