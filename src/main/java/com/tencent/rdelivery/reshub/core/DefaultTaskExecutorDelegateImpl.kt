/*
 * Runs every started task asynchronously on the shared ThreadUtil executor service; the task type
 * plays no part in where it runs.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.reshub.util.ThreadUtil

internal class DefaultTaskExecutorDelegateImpl : IRTask {
    override fun startTask(taskType: IRTask.TaskType, task: IRTask.Task) {
        ThreadUtil.executorService.submit(Runnable {
            task.run()
        })
    }
}
