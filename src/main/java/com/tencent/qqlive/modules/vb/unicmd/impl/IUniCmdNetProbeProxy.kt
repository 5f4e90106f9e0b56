/*
 * A pluggable network hook that probes a host, answering through a callback, and reports the
 * network type as an integer.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

interface IUniCmdNetProbeProxy {

    fun probe(host: String, callBack: IUniCmdNetProbeCallback)

    fun getNetType(): Int
}
