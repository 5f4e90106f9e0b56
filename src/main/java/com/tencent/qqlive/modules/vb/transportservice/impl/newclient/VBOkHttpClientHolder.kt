/*
 * Builds the OkHttpClient used for cgi requests, with DNS lookup and call events both handled by
 * VBHttpEngineDnsMgr. When connection reuse is enabled, every caller gets one shared, lazily built
 * client. When it is disabled, each call derives a new client from the shared one through
 * newBuilder. That client resolves hosts with VBHttpEngineDnsMgr.lookupAll and tags its event
 * listeners with the request id.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportEventListener
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportHttpClient
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitTask
import java.net.InetAddress
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient

/**
 * cgi请求使用的OkHttpClient维护类，包括了：
 *      1. dns的OkHttpClientHolder接管
 */
object VBOkHttpClientHolder {

    /**
     * This is built on first access, which is also when VBTransportInitTask.sContext is read.
     */
    private val defaultOkHttpClient by lazy {
        VBTransportHttpClient.getInstance().getNewOkHttpClient(VBTransportInitTask.sContext)
            .newBuilder()
            .dns(VBHttpEngineDnsMgr)
            .eventListenerFactory(VBHttpEngineDnsMgr)
            .build()
    }

    /**
     * One factory serves every no-reuse client and creates a new listener for each call.
     */
    private val noReuseEventFactory by lazy {
        object : EventListener.Factory {
            override fun create(call: Call): EventListener =
                VBTransportEventListener(getTransportRequestId(call), null)
        }
    }

    /**
     * 不复用连接时使用的Dns，每次都交给VBHttpEngineDnsMgr.lookupAll解析
     */
    private fun getNewDnsForNoReuse(): Dns = object : Dns {
        // Hosts resolve through lookupAll on every lookup, not through the shared client's Dns
        // setting.
        override fun lookup(hostname: String): List<InetAddress> =
            VBHttpEngineDnsMgr.lookupAll(hostname)
    }

    /**
     * 获取OkHttpClient
     * @param enableConnectionReuse true:启用连接复用 false：禁用连接复用
     */
    @JvmStatic
    fun getOkHttpClient(
        enableConnectionReuse: Boolean = true
    ): OkHttpClient = if (enableConnectionReuse) {
        defaultOkHttpClient
    } else {
        // A new client is built on each call, so callers should not expect the same instance back.
        defaultOkHttpClient.newBuilder()
            .dns(getNewDnsForNoReuse())
            .eventListenerFactory(noReuseEventFactory)
            .build()
    }

    /**
     * 能拿到RequestId的统一用RequestId，拿不到的返回0
     */
    private fun getTransportRequestId(call: Call?): Long =
        call?.request()?.tag(VBTransportBaseRequest::class.java)?.requestId ?: 0
}
