/*
 * Starts a named tracing span, returning an IUniCmdSpan, or null.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

interface IUniCmdTpsProxy {

    fun startSpan(name: String?): IUniCmdSpan?
}
