/*
 * Static forwarders that pass info, error and debug lines to VBTransportLog unchanged, giving the
 * engine one logging entry point that Java can call.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportLog

object VBHttpEngineLog {

    @JvmStatic
    fun i(tag: String, content: String) {
        VBTransportLog.i(tag, content)
    }

    @JvmStatic
    fun e(tag: String, content: String) {
        VBTransportLog.e(tag, content)
    }

    @JvmStatic
    fun d(tag: String, content: String) {
        VBTransportLog.d(tag, content)
    }
}
