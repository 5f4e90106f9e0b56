package com.tencent.submarine.promotionevents.welfaretask.executor

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask
import com.tencent.submarine.promotionevents.welfaretask.concretetask.FreshBonusTask2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import log.Logger2
import store.DataStore

class LaunchRedEnvelopeExecutor : WelfareExecutor {
    val tag = "RedEnvelopeExecutor"
    private val mutableStateFlow: MutableStateFlow<ExecutorState> =
        MutableStateFlow(ExecutorState.Init)

    val stateFlow: StateFlow<ExecutorState>
        get() = mutableStateFlow

    private val internalScope by lazy {
        // SupervisorJob keeps one failed launch from cancelling the scope, so later emissions
        // still run.
        CoroutineScope(
            Dispatchers.Default +
                SupervisorJob()
        )
    }

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent callers share one executor and so one state flow.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LaunchRedEnvelopeExecutor()
        }

        fun getInstance() = instance.value
    }

    override val taskType: EncourageTaskType
        get() = EncourageTaskType.ENCOURAGE_TASK_TYPE_FRESH_BONUS_POPUP

    override fun dispatch(welfareTasks: List<WelfareTask>): Boolean {
        if (welfareTasks.isEmpty()) {
            return false
        }
        Logger2.info(tag, "is not empty")

        // Only the first task is examined. If it is not a FreshBonusTask2, nothing starts or is
        // emitted, yet dispatch still returns true.
        val freshBonusTask: FreshBonusTask2? = welfareTasks.firstOrNull() as? FreshBonusTask2

        freshBonusTask?.let {
            if (it.isRewardReady()) {
                Logger2.info(tag, "dispatch fresh bonus task.")
                freshBonusTask.start()
                DataStore.getInstance().getData().put("new_user_red_envelope_money",
                    freshBonusTask.money)
                // Emitting from the background scope keeps dispatch non-suspending. A StateFlow
                // skips a value equal to its current one, so a repeated state is not seen again.
                internalScope.launch {
                    mutableStateFlow.emit(ExecutorState.FreshBonus)
                }
            } else {
                Logger2.info(tag, "dispatch invite friends task.")
                internalScope.launch {
                    mutableStateFlow.emit(ExecutorState.InviteFriends)
                }
            }
        }
        return true
    }

    override fun onDestroy() {
    }

    override fun onReset() {
    }
}
