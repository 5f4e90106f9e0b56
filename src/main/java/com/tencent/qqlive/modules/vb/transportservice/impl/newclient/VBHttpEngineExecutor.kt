/*
 * Hands out coroutine scopes backed by the thread service's I/O and task executors, which are
 * looked up through RAFT once, on first use.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService
import com.tencent.raft.raftframework.RAFT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

object VBHttpEngineExecutor {

    private const val TAG = "VBHttpEngineExecutor"

    private val ioDispatcher by lazy {
        (RAFT.get(IVBThreadService::class.java) as IVBThreadService).ioExecutorService.asCoroutineDispatcher()
    }

    private val taskDispatcher by lazy {
        (RAFT.get(IVBThreadService::class.java) as IVBThreadService).taskExecutorService.asCoroutineDispatcher()
    }

    @JvmStatic
    @Synchronized
    fun getIOScope(): CoroutineScope {
        // Each call makes a fresh scope with its own Job, so cancelling one caller's scope leaves
        // the other scopes and the executor running.
        return CoroutineScope(ioDispatcher)
    }

    @JvmStatic
    @Synchronized
    fun getTaskScope(): CoroutineScope {
        return CoroutineScope(taskDispatcher)
    }
}
