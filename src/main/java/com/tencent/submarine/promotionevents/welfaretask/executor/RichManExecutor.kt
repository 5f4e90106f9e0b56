/*
 * Keeps at most one RichManTask running, taking the first such task from each list it accepts.
 * switchTask abandons the running task before it launches the replacement. The task's launch
 * callback can hand back a successor, which is switched to by the same path. A DurationChecker
 * stops the same task from restarting until its interval has passed.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.promotionevents.welfaretask.DurationChecker
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask
import com.tencent.submarine.promotionevents.welfaretask.concretetask.RichManTask

class RichManExecutor : WelfareTaskExecutor {
    override fun getTaskType(): EncourageTaskType = EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN

    private val durationChecker by lazy { DurationChecker(1800000L) }

    private var executingTask: RichManTask? = null

    companion object {
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RichManExecutor()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }

    @Synchronized
    override fun accept(welfareTasks: List<WelfareTask>): Boolean {
        if (welfareTasks.isEmpty()) {
            return false
        }

        // Only the first RichManTask is used. A list without one leaves the current task
        // untouched, but accept still returns true.
        welfareTasks.find { it is RichManTask }?.let {
            switchTask(it as RichManTask)
            QQLiveLog.i("RichManExecutor", "executing task id: ${executingTask?.taskInfo?.task_id ?: ""}")
        }
        return true
    }

    override fun resetTasksWhenMidnight() {
    }

    override fun resetAccountTasks() {
    }

    private fun switchTask(newTask: RichManTask?) {
        // The same task is only restarted after the check interval has elapsed
        if (newTask == executingTask && !durationChecker.isExpired()) {
            return
        }
        QQLiveLog.i(
            "RichManExecutor",
            "old task : ${executingTask?.taskInfo?.task_id ?: ""}, new task : ${newTask?.taskInfo?.task_id ?: ""}"
        )
        // The old task is abandoned before the new one launches, so two tasks never run together.
        executingTask?.abandonTask()
        executingTask = newTask
        executingTask?.launchTask {
            switchTask(it)
        }
        // A null from the callback clears the running task without resetting the checker.
        if (newTask != null) {
            durationChecker.reset()
        }
    }
}
