package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.LogDebug
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shared pool that ResHub's background work runs on.
 */
object ThreadUtil {
    val executorService: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /** Runs the task on the executor; the name only tells the task apart in logs. */
    fun runTask(name: String, executor: Executor, task: () -> Unit) {
        executor.execute {
            LogDebug.d("ThreadUtil", "run task: $name")
            task()
        }
    }

    /** Runs the task on a new thread of the given name. */
    fun runInThread(name: String, task: () -> Unit) {
        Thread({ task() }, name).start()
    }
}
