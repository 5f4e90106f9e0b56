/*
 * Hands unicmd the task executor owned by the thread service that is obtained through RAFT.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdExecutorProxy
import com.tencent.raft.raftframework.RAFT
import java.util.concurrent.ExecutorService

class UniCmdExecutorProxyDefault: IUniCmdExecutorProxy{
    /**
     * Resolved lazily on the first call, so creating this proxy does no lookup.
     */
    private val threadService by lazy { RAFT.get(IVBThreadService::class.java) }

    override fun getTaskExecutorService(): ExecutorService {
        return threadService.taskExecutorService
    }
}
