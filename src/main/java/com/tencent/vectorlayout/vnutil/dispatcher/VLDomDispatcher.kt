/*
 * Sends each coroutine block to one of a fixed set of worker threads, chosen by the
 * VLDomCoroutineThread id in the block's context. A worker is created the first time its slot is
 * needed. Every access to the worker array locks on the array itself. A slot is never cleared, so
 * blocks with the same id always reach the same worker and run in queue order on one thread.
 */
package com.tencent.vectorlayout.vnutil.dispatcher

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object VLDomDispatcher : CoroutineDispatcher() {
    private val domWorkers: Array<VLDomWorker?> = arrayOfNulls(VLMultiDomManager.domMaxThreadThreshold)

    /**
     * Without a thread element the id is 0. Ids at or above the limit wrap, so 7 with a limit of 3
     * gives 1, and negative ids become 0.
     */
    private fun getThreadId(threadContext: VLDomCoroutineThread?): Int {
        val originId = threadContext?.threadId ?: 0
        return when {
            originId >= VLMultiDomManager.domMaxThreadThreshold -> {
                originId % VLMultiDomManager.domMaxThreadThreshold
            }
            originId < 0 -> 0
            else -> {
                originId
            }
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val threadId = getThreadId(context[VLDomCoroutineThread])

        val worker = synchronized(domWorkers) {
            var worker = domWorkers[threadId]
            if (worker == null) {
                worker = VLDomWorker(threadId)
                domWorkers[threadId] = worker
            }
            worker
        }
        // The task is queued outside the lock, so the lock only covers finding or creating the
        // worker.
        worker.executeTask(block)
    }

    /**
     * 获取当前任务列表最少的Worker的Id
     * 如果没有线程，返回0
     */
    internal fun getIdleWorkerId(): Int = synchronized(domWorkers) {
        var minTaskCount = Int.MAX_VALUE
        var returnWorkerId = 0
        for (workerId in domWorkers.indices) {
            // An empty slot counts as the most idle, so the first unused index is returned before
            // any queue sizes are compared.
            val worker = domWorkers[workerId] ?: return workerId
            val taskCount = worker.getTaskCount()
            if (taskCount < minTaskCount) {
                minTaskCount = taskCount
                returnWorkerId = workerId
            }
        }
        return returnWorkerId
    }

    internal fun getLooperById(threadId: Int): Looper? = synchronized(domWorkers) {
        domWorkers[threadId]?.handler?.looper
    }
}
