package com.tencent.submarine.launchcompanion

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a task's state flow, running the task's matching callback for each emitted state, read
 * from the task at emit time.
 */
internal class TaskStateCollector(private val task: BaseLaunchCompanionTask) : FlowCollector<TaskState> {
    override suspend fun emit(value: TaskState) {
        handleState(value)
    }

    private suspend fun handleState(state: TaskState) {
        // Other states are ignored, and a null callback does nothing.
        when (state) {
            TaskState.READY -> task.onReadyAction?.invoke()
            TaskState.FINISHED -> task.onFinishAction?.invoke()
            TaskState.CANCEL -> task.onCancelAction?.invoke()
            else -> {}
        }
    }
}
