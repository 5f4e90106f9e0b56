/*
 * A finished network probe delivers its result code and weak-network verdict together.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * 网络探测结果：探测结果码，是否判定为弱网
 */
interface IUniCmdNetProbeCallback {
    fun onProbeFinish(resultCode: Int, isWeakNet: Boolean)
}
