package com.tencent.submarine.promotionevents.welfaretask.executor

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.proxy.IBusinessData
import com.tencent.submarine.promotionevents.welfaretask.DataStore
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask
import com.tencent.submarine.promotionevents.welfaretask.concretetask.FreshBonusPopupTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LaunchRedEnvelopeExecutor : WelfareTaskExecutor {
    val tag = "RedEnvelopeExecutor"
    private val mutableStateFlow: MutableStateFlow<ExecutorState> =
        MutableStateFlow(ExecutorState.Init)

    val stateFlow: StateFlow<ExecutorState>
        get() = mutableStateFlow

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent callers share one executor and so one state flow.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LaunchRedEnvelopeExecutor()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }

    override fun getTaskType(): EncourageTaskType = EncourageTaskType.ENCOURAGE_TASK_TYPE_FRESH_BONUS_POPUP

    override fun accept(welfareTasks: List<WelfareTask>): Boolean {
        if (welfareTasks.isEmpty()) {
            return false
        }
        QQLiveLog.i(tag, "is not empty")

        // Only the first task is examined. If it is not a FreshBonusPopupTask, nothing starts or is
        // emitted, yet dispatch still returns true.
        val freshBonusTask: FreshBonusPopupTask? = welfareTasks.firstOrNull() as? FreshBonusPopupTask

        freshBonusTask?.let {
            if (it.isRewardReady()) {
                QQLiveLog.i(tag, "dispatch fresh bonus task.")
                freshBonusTask.startTask()
                DataStore.getInstance().getData().put(IBusinessData.NEW_USER_RED_ENVELOPE_MONEY,
                    freshBonusTask.money)
                // Setting the value directly keeps dispatch non-suspending. A StateFlow
                // skips a value equal to its current one, so a repeated state is not seen again.
                mutableStateFlow.value = ExecutorState.FreshBonus
            } else {
                QQLiveLog.i(tag, "dispatch invite friends task.")
                mutableStateFlow.value = ExecutorState.InviteFriends
            }
        }
        return true
    }

    override fun resetAccountTasks() {
    }

    override fun resetTasksWhenMidnight() {
    }
}
