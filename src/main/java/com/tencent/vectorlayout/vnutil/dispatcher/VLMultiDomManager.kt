/*
 * Public entry point for running suspend tasks on the DOM worker threads. It chooses worker ids
 * either round-robin or by the shortest queue, and it launches tasks in a shared scope.
 */
package com.tencent.vectorlayout.vnutil.dispatcher

import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object VLMultiDomManager {

    private const val VL_DOM_MAX_THREAD_THRESHOLD = 3

    val domMaxThreadThreshold: Int
        get() = VL_DOM_MAX_THREAD_THRESHOLD

    private val INC_ID = AtomicInteger(0)

    /**
     * Because of SupervisorJob, a failing task does not cancel the other tasks in the scope.
     */
    val domScope: CoroutineScope =
        CoroutineScope(VLDomDispatcher + SupervisorJob())
    fun executeInDom(
        threadId: Int, task : suspend () -> Unit
    ) : Job {
        return domScope.launch(VLDomCoroutineThread(threadId)) {
            task()
        }
    }

    fun getLooperByThreadId(threadId: Int): Looper? = VLDomDispatcher.getLooperById(threadId)

    fun getThreadContextByIdleWorker(): Int {
        return VLDomDispatcher.getIdleWorkerId()
    }

    /**
     * The ids cycle through workers round-robin, so counter values 0, 1, 2, 3 give 0, 1, 2, 0.
     */
    fun getThreadContextId() = abs(INC_ID.getAndIncrement()) % VL_DOM_MAX_THREAD_THRESHOLD

    /**
     * Cancels the shared scope, so running tasks are cancelled and later launches in it start
     * already cancelled.
     */
    fun release() = domScope.cancel()
}
