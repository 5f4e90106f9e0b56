/*
 * Sends every task to one lazily created single-thread executor, so tasks run one at a time in the
 * order they were submitted, and stat saves and file writes never overlap.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object MonitorExecutor : Executor {
    private var executor: Executor? = null

    @Synchronized
    private fun obtainExecutor(): Executor {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        return executor!!
    }

    override fun execute(command: Runnable) {
        obtainExecutor().execute(command)
    }
}
