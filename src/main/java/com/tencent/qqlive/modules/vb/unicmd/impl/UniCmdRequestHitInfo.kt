/*
 * Mutable data holder for an up index, a down index and a Long delay time, each defaulting to
 * zero.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

data class UniCmdRequestHitInfo(
    var upIndex: Int = 0,
    var downIndex: Int = 0,
    var delayTime: Long = 0
) {
    override fun toString(): String {
        return "UniCmdRequestHitIndex(upIndex=$upIndex, downIndex=$downIndex, delayTime=$delayTime)"
    }
}
