/*
 * Runs startup companion tasks in an order worked out from their state changes. registerTask puts
 * each task into a series priority queue or a parallel list, records it, and starts a coroutine
 * that collects its state flow. start() prepares the first series task. Each task that reaches
 * READY goes into dispatchTasks, and a loop started in init takes tasks from there and dispatches
 * them. CANCEL and FINISHED move the series or parallel preparation forward and add to a counter,
 * and the callback runs once that counter equals the number of registered tasks.
 */
package com.tencent.submarine.launchcompanion

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.launchcompanion.TaskState.CANCEL
import com.tencent.submarine.launchcompanion.TaskState.FINISHED
import com.tencent.submarine.launchcompanion.TaskState.INIT
import com.tencent.submarine.launchcompanion.TaskState.READY
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

// 调度者模式：由调度者维持所有任务，并对其进行全局调度、更新。
class LaunchCompanionTaskService(
        private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
        private val isPriorityIsolated: Boolean = true
) {
    companion object {
        private val TAG = LaunchCompanionTaskService::class.java.simpleName
        /**
         * Holds one service per coroutine scope; WeakHashMap keys are weak, so an entry can go
         * away once its scope is no longer strongly referenced.
         */
        private val serviceMap by lazy { Collections.synchronizedMap(WeakHashMap<CoroutineScope, LaunchCompanionTaskService>()) }
        @JvmStatic
        fun get(activity: FragmentActivity) = activity.run {
            val scope = lifecycleScope
            var service = serviceMap[scope]
            if (service == null) {
                service = LaunchCompanionTaskService(lifecycleScope)
                serviceMap[scope] = service
            }
            service
        }
    }

    /**
     * Maps each registered task to its executeType; the map's size is the target count for
     * checkFinish.
     */
    private val tasks by lazy { ConcurrentHashMap<BaseLaunchCompanionTask, Int>() }
    /**
     * Ready tasks waiting for the dispatch loop, taken in the tasks' natural ordering.
     */
    private val dispatchTasks by lazy { PriorityBlockingQueue<BaseLaunchCompanionTask>() }
    /**
     * Series tasks not yet prepared; prepareSeriesTasks takes one per call, head of the ordering
     * first.
     */
    private val seriesPrepareTasks by lazy { PriorityBlockingQueue<BaseLaunchCompanionTask>() }
    /**
     * Parallel tasks waiting to be prepared together in a batch.
     */
    private val parallelCachedTasks by lazy { CopyOnWriteArrayList<BaseLaunchCompanionTask>() }

    private var taskFinishCallback: TaskFinishCallback? = null
    /**
     * Number of tasks that have reached CANCEL or FINISHED.
     */
    private val finishTaskCount by lazy { AtomicInteger(0) }

    init {
        if (scope is LifecycleCoroutineScope) {
            // launchWhenResumed keeps the dispatch loop paused while the lifecycle is below
            // RESUMED.
            scope.launchWhenResumed {
                dispatchTask()
            }
        } else {
            scope.launch {
                dispatchTask()
            }
        }
    }

    internal fun checkFinish() {
        // With 3 registered tasks, the third CANCEL or FINISHED raises the count to 3, which
        // equals tasks.size, so onFinish runs; a fourth end gives 4 and fires nothing.
        val finished = finishTaskCount.incrementAndGet()
        if (finished == tasks.size) {
            onFinish()
        }
    }

    /**
     * 当前线程和阻塞队列绑定
     */
    private suspend fun dispatchTask() {
        while (true) {
            // take() blocks until a task is ready; runInterruptible does that blocking on IO and
            // turns coroutine cancellation into an interrupt, so the loop ends with its scope.
            val task = runInterruptible(Dispatchers.IO) {
                dispatchTasks.take()
            }
            task.dispatch()
        }
    }

    private fun observeTaskState(observedTask: BaseLaunchCompanionTask, task: BaseLaunchCompanionTask, executeType: Int) {
        // Collects on Main for as long as the scope lives; executeType 0 is parallel, 3 starts the
        // next step at READY, 1 starts it at FINISHED.
        scope.launch(Dispatchers.Main) {
            observedTask.state.collect {
                QQLiveLog.i(TAG, "$task's state is $it.")
                when (it) {
                    INIT -> {
                        // 没有待准备的串行任务时，直接准备
                        if (executeType == 0 && seriesPrepareTasks.isEmpty()) {
                            task.prepare()
                        }
                    }

                    READY -> {
                        // 任务准备完后，为下轮串行做准备
                        if (executeType == 3) {
                            if (seriesPrepareTasks.isEmpty()) {
                                // 走并行
                                prepareParallelTasks()
                            } else {
                                // 走串行
                                prepareSeriesTasks()
                            }
                        }
                        // Every task that reaches READY is queued for dispatch, whatever its type.
                        dispatchTasks.add(task)
                    }

                    CANCEL -> {
                        // A cancelled series task still moves the chain forward so later tasks are
                        // not left waiting.
                        if (executeType != 0) {
                            // 走并行
                            if (seriesPrepareTasks.isEmpty()) {
                                prepareParallelTasks()
                            } else {
                                // 走串行
                                prepareSeriesTasks()
                            }
                        }
                        checkFinish()
                    }

                    FINISHED -> {
                        // When no series task remains, a finishing series task releases the cached
                        // parallel tasks.
                        if (executeType != 0 && seriesPrepareTasks.isEmpty()) {
                            prepareParallelTasks()
                        }

                        if (executeType == 1) {
                            if (!seriesPrepareTasks.isEmpty()) {
                                prepareSeriesTasks()
                            }
                        }

                        checkFinish()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onFinish() {
        taskFinishCallback?.onFinish()
    }

    internal fun prepareParallelTasks() {
        scope.launch(Dispatchers.Main) {
            // Iterates over a snapshot of the list, then clears it so a later call does not
            // prepare the same tasks again.
            for (task in parallelCachedTasks) {
                task.prepare()
            }

            parallelCachedTasks.clear()
        }
    }

    internal fun prepareSeriesTasks() {
        scope.launch(Dispatchers.Main) {
            // If the series queue is empty, this coroutine waits on IO until registerTask adds a
            // task.
            val task = runInterruptible(Dispatchers.IO) {
                seriesPrepareTasks.take()
            }
            task.prepare()
        }
    }

    // executeType 为 0 时并行，其他值走串行
    @JvmOverloads
    fun registerTask(task: BaseLaunchCompanionTask, executeType: Int = 0) {
        // With isolation on, a task whose priority is already taken is neither queued, observed
        // nor counted.
        if (isPriorityIsolated && tasks.keys.any { it.priority() == task.priority() }) {
            QQLiveLog.e(TAG, "Register $task failed because of ${task.priority()} already exist.")
            return
        }

        if (executeType != 0) {
            // 串行任务
            seriesPrepareTasks.add(task)
        } else {
            parallelCachedTasks.add(task)
        }

        observeTaskState(task, task, executeType)
        tasks[task] = executeType

    }

    fun start(taskFinishCallback: TaskFinishCallback) {
        this.taskFinishCallback = taskFinishCallback

        // Only the series chain is started here; parallel tasks are prepared at INIT or later,
        // once the series queue is empty.
        prepareSeriesTasks()
    }

    fun unregisterTask(task: BaseLaunchCompanionTask) {
        // cancel() only stops the task's own callbacks: the task stays queued and observed, so its
        // CANCEL or FINISHED is still counted, and the decrement takes that count back out.
        task.cancel()
        if (tasks.containsKey(task)) {
            tasks.remove(task)
            finishTaskCount.decrementAndGet()
        }
    }
}
