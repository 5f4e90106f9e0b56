/*
 * Returns the injected OkHttp Dns once one is set, otherwise OkHttp's system resolver.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import okhttp3.Dns

object VBHttpEngineLocalDnsImpl {
    private var dnsImpl : Dns? = null

    fun setLocalDnsImpl(dnsImpl: Dns) {
        this.dnsImpl = dnsImpl
    }

    fun getLocalDnsImpl() : Dns {
        return dnsImpl ?: Dns.SYSTEM
    }
}
