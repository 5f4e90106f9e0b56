/*
 * Serves OkHttp as both its Dns resolver and its EventListener factory, with one VBHttpEngineDns
 * shared per host name. Lookups return literal IPs directly and otherwise delegate to the per-host
 * instance, which is created on first use under a lock. Each call gets a listener that reports the
 * settings at call start, forwards DNS and connect events to the same per-host instance, and
 * records its IP counts once.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportEventListener
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportReportManager
import com.tencent.qqlive.utils.IPAddressUtil

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.net.UnknownHostException

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Protocol

object VBHttpEngineDnsMgr : Dns, EventListener.Factory {
    /**
     * Per-host resolvers keyed by host name; entries are never removed, and every access goes
     * through getDns, which locks this map.
     */
    private val dnsHub = mutableMapOf<String, VBHttpEngineDns>()

    /**
     * Returns null when there is no call or when no VBTransportBaseRequest tag is attached to the
     * request.
     */
    private fun getTransportRequest(call: Call?): VBTransportBaseRequest<*>? {
        return call?.request()?.tag(VBTransportBaseRequest::class.java)
    }

    /**
     * OkHttp asks for one listener per Call, so each call has its own reportSet flag.
     */
    override fun create(call: Call): EventListener {
        return VBHttpEngineEventListener(getTransportRequest(call))
    }

    /**
     * Without a transport request, the id falls back to 0 and the host to null, so no events are
     * forwarded to a per-host resolver.
     */
    class VBHttpEngineEventListener(
        transportRequest: VBTransportBaseRequest<*>?
    ) : VBTransportEventListener(transportRequest?.requestId ?: 0L, null) {
        /**
         * Ensures the IP counts are written at most once per call, by whichever of dnsEnd or
         * connectionAcquired runs first.
         */
        private var reportSet: Boolean = false
        private val hostName: String? = run {
            // A null or malformed address, such as one without a scheme, throws inside runCatching
            // and gives a null host.
            val res = Result.runCatching { URL(transportRequest?.address) }
            if (res.isSuccess) {
                res.getOrNull()?.host
            } else {
                null
            }
        }
        private val requestId: Long = transportRequest?.requestId ?: 0L
        /**
         * Created lazily, only when an event needs it; an empty host or an IP literal gives null,
         * which makes each forwarding call below do nothing.
         */
        private val httpEngineDns: VBHttpEngineDns? by lazy {
            if (!hostName.isNullOrEmpty() && !VBHttpEngineDnsMgr.isIp(hostName)) {
                VBHttpEngineDnsMgr.getDns(hostName)
            } else {
                null
            }
        }

        override fun callStart(call: Call) {
            super.callStart(call)
            // Records the engine, HTTP DNS and race settings and the per-host flags for this
            // request id, using the values VBHttpEngineTab holds when the call starts.
            VBTransportReportManager.getInstance().setUseHttpEngine(requestId, VBHttpEngineTab.enableHttpEngine)
            VBTransportReportManager.getInstance().setHttpEngineHttpDnsMode(requestId, VBHttpEngineTab.httpDnsMode.modeCode)
            VBTransportReportManager.getInstance().setHttpEngineDomainEnableHttpDns(requestId, VBHttpEngineTab.enableHttpDns(hostName))
            VBTransportReportManager.getInstance().setHttpEngineDomainEnableNac(requestId, VBHttpEngineTab.enableNac(hostName))
            VBTransportReportManager.getInstance().setHttpEngineEnableV4V6Race(requestId, VBHttpEngineTab.v4v6RaceEnable)
            VBTransportReportManager.getInstance().setHttpEngineEnableV4V6RaceDelay(requestId, VBHttpEngineTab.v4v6RaceDelay)
            VBTransportReportManager.getInstance().setHttpEngineEnableIPRace(requestId, VBHttpEngineTab.ipRaceEnable)
            VBTransportReportManager.getInstance().setHttpEngineIPRaceDelay(requestId, VBHttpEngineTab.ipRaceDelay)
        }

        override fun connectEnd(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?
        ) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            httpEngineDns?.connectEnd(call, inetSocketAddress, proxy, protocol)
        }

        override fun connectFailed(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException
        ) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            httpEngineDns?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            super.connectStart(call, inetSocketAddress, proxy)
            httpEngineDns?.connectStart(call, inetSocketAddress, proxy)
        }

        override fun connectionAcquired(call: Call, connection: Connection) {
            super.connectionAcquired(call, connection)
            val dns = httpEngineDns
            // Covers calls that reuse a pooled connection and may get no DNS events; the counts
            // are reported here if dnsEnd has not already done so.
            if (dns != null && !reportSet) {
                reportSet = true
                VBTransportReportManager.getInstance().setHttpEngineNacIpNum(requestId, dns.getCurNacIpNum())
                VBTransportReportManager.getInstance().setHttpEngineHttpDnsIpNum(requestId, dns.getCurHttpDnsIpNum())
            }
        }

        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            super.dnsEnd(call, domainName, inetAddressList)
            val dns = httpEngineDns
            if (dns != null) {
                // Forwarding comes before the report, so the counts are read only after the
                // resolver has been given this result.
                dns.dnsEnd(call, domainName, inetAddressList)
                if (!reportSet) {
                    reportSet = true
                    VBTransportReportManager.getInstance().setHttpEngineNacIpNum(requestId, dns.getCurNacIpNum())
                    VBTransportReportManager.getInstance().setHttpEngineHttpDnsIpNum(requestId, dns.getCurHttpDnsIpNum())
                }
            }
        }

        override fun dnsStart(call: Call, domainName: String) {
            super.dnsStart(call, domainName)
            httpEngineDns?.dnsStart(call, domainName)
        }
    }

    /**
     * True for IPv4 or IPv6 literal text; such hosts never enter the per-host cache.
     */
    private fun isIp(hostname: String): Boolean {
        return (IPAddressUtil.isIPv4LiteralAddress(hostname) || IPAddressUtil.isIPv6LiteralAddress(hostname))
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        // A literal IP is parsed without a network query and returned as a one-element list; other
        // names go to the cached per-host resolver.
        if (isIp(hostname)) {
            return mutableListOf(InetAddress.getByName(hostname))
        } else {
            return getDns(hostname).lookup()
        }
    }

    /**
     * Splits hosts the same way as lookup but calls the per-host lookupAll; a literal IP still
     * gives one address.
     */
    @Throws(UnknownHostException::class)
    fun lookupAll(hostname: String): List<InetAddress> {
        if (isIp(hostname)) {
            return mutableListOf(InetAddress.getByName(hostname))
        } else {
            return getDns(hostname).lookupAll()
        }
    }

    /**
     * Check and insert run under the map lock, so concurrent callers for one host share a single
     * instance; the !! cannot fail because the key was just ensured.
     */
    internal fun getDns(hostname: String): VBHttpEngineDns = synchronized(dnsHub) {
        if (!dnsHub.containsKey(hostname)) {
            dnsHub[hostname] = VBHttpEngineDns(hostname)
        }
        dnsHub[hostname]!!
    }
}
