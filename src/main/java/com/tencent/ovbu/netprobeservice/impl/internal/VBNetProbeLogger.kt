/*
 * Adapts the probe SDK's logger interface to an optional IVBNetProbeLogger installed through init,
 * forwarding each message by level. Until a logger is set, or when null is set, messages are
 * dropped.
 */
package com.tencent.ovbu.netprobeservice.impl.internal

import com.tencent.netprobersdk.INetProberLogger
import com.tencent.ovbu.netprobeservice.impl.output.IVBNetProbeLogger

internal object VBNetProbeLogger : INetProberLogger {
    private var logger: IVBNetProbeLogger? = null

    override fun d(tag: String, msg: String) {
        logger?.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        logger?.e(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        logger?.i(tag, msg)
    }

    fun init(logger: IVBNetProbeLogger?) {
        this.logger = logger
    }

    /**
     * IVBNetProbeLogger has no verbose level, so verbose messages go to d.
     */
    override fun v(tag: String, msg: String) {
        logger?.d(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        logger?.w(tag, msg)
    }
}
