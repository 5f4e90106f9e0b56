/*
 * Forwards unicmd debug, error, info and warning logs, with tag and content unchanged, to the log
 * service obtained through RAFT.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdLogProxy
import com.tencent.raft.raftframework.RAFT

class UniCmdLogProxyDefault: IUniCmdLogProxy{
    /**
     * Fetched on the first log call; all four level methods share this one instance.
     */
    private val vbLogService by lazy { RAFT.get(IVBLogService::class.java) }

    override fun d(tag: String, content: String) {
        vbLogService.d(tag, content)
    }

    override fun e(tag: String, content: String) {
        vbLogService.e(tag, content)
    }

    override fun i(tag: String, content: String) {
        vbLogService.i(tag, content)
    }

    override fun w(tag: String, content: String) {
        vbLogService.w(tag, content)
    }
}
