/*
 * Forwards each probe log level to the same-named method of the IVBLogService resolved through
 * RAFT.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.ovbu.netprobeservice.impl.output.IVBNetProbeLogger
import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.raft.raftframework.RAFT

class VBNetProbeLoggerDefault : IVBNetProbeLogger {
    /**
     * Resolved once, when the logger is constructed, and reused for every message.
     */
    private val vbLogService: IVBLogService = RAFT.get(IVBLogService::class.java)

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
