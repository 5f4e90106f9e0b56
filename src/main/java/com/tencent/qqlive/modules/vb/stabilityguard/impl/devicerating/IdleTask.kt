/*
 * Base for background work, carrying flags for whether IO or network load should be checked, plus
 * a mutable submitTime.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import androidx.annotation.WorkerThread

abstract class IdleTask(
    val checkIoLoad: Boolean = false,
    val checkNetLoad: Boolean = false
) {
    var submitTime: Long = 0
    @WorkerThread
    abstract fun run()

    override fun toString(): String {
        return "IdleTask(io=$checkIoLoad, net=$checkNetLoad hashCode:${this.hashCode()})"
    }
}
