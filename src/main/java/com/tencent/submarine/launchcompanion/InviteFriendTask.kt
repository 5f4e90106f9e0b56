/*
 * Shows the invite-friend dialog as a launch companion task, mirroring FreshBonusTask with the
 * executor states reversed. onPreparing rejects early unless this is the app's first start today,
 * the user is logged in and the invite strategy allows showing. It then waits for the executor's
 * state flow to reach InviteFriends and checks the "config_launch_invite_friend" toggle.
 * onDispatching shows the dialog and suspends until it is dismissed. On finish, a HomeActivity on
 * top of the stack runs its cold-launch follow-up.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.submarine.promotionevents.redenvelope.ui.InviteFriendDialogHelper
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
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.promotionevents.util.InviteFriendCircleHelper
import com.tencent.submarine.launchcompanion.ext.isToggleOn
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.submarine.launchcompanion.priority.LaunchCompanionTaskPriority

class InviteFriendTask : BaseLaunchCompanionTask() {

    private val TAG = "InviteFriendTask"

    /**
     * Lazily built main-thread scope; its SupervisorJob isolates failures of the state collector.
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
        // With no top activity this resumes false at once; otherwise the result waits for the
        // dismiss listener to resume true.
        activity?.apply {
            // Passes the same 1 as the isShowInviteFriend(1) check in onPreparing.
            with(InviteFriendDialogHelper(this, 1)) {
                setOnDismissListener {
                    continuation.resumeIfNotCompleted(true)
                }
                showInviteFriendDialog()
            }
        } ?: continuation.resumeIfNotCompleted(false)
    }

    override fun priority(): Int = LaunchCompanionTaskPriority.INVITE_FRIEND

    /**
     * The non-suspending helper and login checks run first, in this order. Each failure logs its
     * reason and returns false before any flow collection starts.
     */
    override suspend fun onPreparing(): Boolean {

        // 不是第一次拉起App，返回false。
        if (!InviteFriendCircleHelper.getInstance().isFirstStartAppToday) {
            QQLiveLog.i(TAG, "preparing return false because this is not the first time launch.")
            return false
        }

        // 没有登录，返回false
        if (!LoginServer.get().isLogin) {
            QQLiveLog.i(TAG, "preparing return false because user has not login.")
            return false
        }

        // 拉起弹窗策略返回关闭，返回false
        if (InviteFriendCircleHelper.getInstance().isNeverShowInviteFriend(1)) {
            QQLiveLog.i(TAG, "preparing return false by strategy.")
            return false
        }

        // 邀请条件不满足，返回false。
        if (!InviteFriendCircleHelper.getInstance().isShowInviteFriend(1)) {
            QQLiveLog.i(TAG, "preparing return false by InviteFriendCircleHelper.")
            return false
        }

        // Because of &&, the toggle is checked only when the executor state resolves to
        // InviteFriends.
        return checkExecutorState() && isToggleOn("config_launch_invite_friend")
    }

    private suspend fun checkExecutorState() = suspendCancellableCoroutine<Boolean> { continuation ->
        internalScope.launch {
            LaunchRedEnvelopeExecutor.getInstance().stateFlow.collect {
                // Any other state is ignored, so the caller stays suspended until InviteFriends or
                // FreshBonus arrives.
                when (it) {
                    ExecutorState.InviteFriends -> {
                        continuation.resumeIfNotCompleted(true)
                        // Ends collection after the first decisive state.
                        cancel()
                    }

                    ExecutorState.FreshBonus -> {
                        continuation.resumeIfNotCompleted(false)
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }

}
