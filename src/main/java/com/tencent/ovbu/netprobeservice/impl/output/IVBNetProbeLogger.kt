/*
 * Logging sink with error, info, warn and debug levels that VBNetProbeLogger forwards to.
 */
package com.tencent.ovbu.netprobeservice.impl.output

interface IVBNetProbeLogger {

    fun e(tag: String, content: String)

    fun i(tag: String, content: String)

    fun w(tag: String, content: String)

    fun d(tag: String, content: String)
}
