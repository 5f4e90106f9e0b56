/*
 * Forwards span creation to a host-supplied proxy. Until initTpsProxy sets one, or after it is set
 * to null, startSpan returns null.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

object UniCmdTpsProxy : IUniCmdTpsProxy {
    private const val TAG = "UniCmdTpsProxy"
    private var tpsProxy: IUniCmdTpsProxy? = null

    fun initTpsProxy(tpsProxy: IUniCmdTpsProxy?) {
        UniCmdTpsProxy.tpsProxy = tpsProxy
        if (tpsProxy == null) {
            UniCmdLog.i(TAG, "initTpsProxy null")
        }
    }

    override fun startSpan(spanName: String?): IUniCmdSpan? {
        return tpsProxy?.startSpan(spanName)
    }
}
