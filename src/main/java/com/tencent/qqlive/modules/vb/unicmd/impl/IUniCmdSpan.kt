/*
 * A tracing span handle that exposes its span and trace ids, collects events and string
 * attributes, and is closed with endSpan.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

interface IUniCmdSpan {

    fun getSpanId(): String

    fun getTraceId(): String

    fun addEvent(event: String)

    fun addAttr(key: String, value: String)

    fun endSpan()
}
