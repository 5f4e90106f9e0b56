/*
 * Runs reminder tasks one at a time, ordered by their configured start time. accept discards tasks
 * that are already complete or rewarded, or whose id is in removedTaskIds, and removes their gold
 * tips instead of queueing them. It then replaces the queue and calls executeNextTask. Each task's
 * completion callback records its id, drops it from the queue and starts the next unexpired task.
 * removedTaskIds lasts across accept calls, so a finished task is not queued again until an
 * account or midnight reset clears it.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.promotionevents.manager.GoldTipsQueueManager
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask
import com.tencent.submarine.promotionevents.welfaretask.concretetask.ReminderTask
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.comparisons.compareValues

class ReminderExecutor : WelfareTaskExecutor {
    override fun getTaskType(): EncourageTaskType = EncourageTaskType.ENCOURAGE_TASK_TYPE_REMINDER

    private var tasks: List<ReminderTask> = emptyList()

    private var currentTask: ReminderTask? = null

    private val removedTaskIds = CopyOnWriteArraySet<String>()

    companion object {
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReminderExecutor()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }

    @Synchronized
    override fun accept(welfareTasks: List<WelfareTask>): Boolean {
        if (welfareTasks.isEmpty()) {
            return false
        }
        // The running task is abandoned before the queue is rebuilt, so the new list starts again
        // from its earliest valid task.
        currentTask?.abandonTask()

        val validTasks = ArrayList<ReminderTask>()

        welfareTasks.mapNotNull { it as? ReminderTask }.forEach {
            if (EncourageTaskUtils.isTaskCompleteOrReward(it.task) || removedTaskIds.contains(it.task.task_id)) {
                GoldTipsQueueManager.getInstance().removeTips(it.task.task_id)
                QQLiveLog.i("ReminderExecutor", "remove task tips: ${it.task.task_name}")
            } else {
                validTasks.add(it)
            }
        }

        // The list is sorted ascending by start_time, so the earliest reminder runs first.
        if (validTasks.size > 1) {
            validTasks.sortWith(StartTimeComparator())
        }

        tasks = validTasks
        executeNextTask()
        return true
    }

    /**
     * Abandons the current task and forgets finished ids, so the next accept can queue every task
     * again.
     */
    override fun resetAccountTasks() {
        currentTask?.abandonTask()
        removedTaskIds.clear()
    }

    override fun resetTasksWhenMidnight() {
        removedTaskIds.clear()
    }

    private class StartTimeComparator : Comparator<ReminderTask> {
        override fun compare(a: ReminderTask, b: ReminderTask): Int {
            // compareValues puts a null start time before any non-null one.
            return compareValues(a.configuration.start_time, b.configuration.start_time)
        }
    }

    fun executeNextTask() {
        // Expired tasks are skipped but stay in the list until the next accept; when none is left,
        // currentTask keeps its old value.
        val nextTask = tasks.firstOrNull { it.isNotExpired() }
        if (nextTask != null) {
            currentTask = nextTask
            // Once a task finishes, remember it, drop it from the queue and move on to the next one
            nextTask.startTask {
                removedTaskIds.add(nextTask.task.task_id)
                tasks = tasks.filter { it.task.task_id != nextTask.task.task_id }
                executeNextTask()
            }
        }
    }
}
