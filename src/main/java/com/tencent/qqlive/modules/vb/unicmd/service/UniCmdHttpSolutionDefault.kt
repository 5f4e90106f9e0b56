/*
 * Adapts unified command requests to the network service obtained from RAFT. sendCmdRequest
 * converts a UniCmdRequest into a VBNetworkRequest and sends it along with any optional headers.
 * The listener then turns the network error and response back into a UniCmdResponse and a
 * UniCmdStatistics and passes both to the caller's callback. Request ids come from the network
 * service's autoIncrementId, both in genRequestId and when a request arrives with id 0, and
 * cancellation hands ids straight to the service. Building a request also writes the chosen domain
 * back into the caller's http extra, so the request object is modified by sending it.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse
import com.tencent.qqlive.modules.vb.networkservice.impl.VBRequestBodyContentType
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpMethod
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpRequestContentType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpTransportProtocolType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdSolutionType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdSolutionProxy
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdLog
import com.tencent.raft.raftframework.RAFT

import java.net.URI

class UniCmdHttpSolutionDefault : IUniCmdSolutionProxy {
    /**
     * The RAFT lookup is deferred until the first method that touches networkService, and every
     * later call reuses that same instance.
     */
    private val networkService: IVBNetworkService by lazy {
        RAFT.get(IVBNetworkService::class.java)
    }

    /**
     * Always returns 0. The outcome arrives later through callBack.onCmdResponse.
     */
    override fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int {
        // Must run before sendRequest: it fills in an id when the request has 0 and resolves the
        // domain that the transport uses.
        val networkRequest = buildNetworkRequest(request)
        val callback = IVBNetworkListener { error, response ->
            // Called for both success and failure (error is null on success). The response and
            // the statistics are built from the same network response, so the caller checks the
            // result code.
            callBack.onCmdResponse(request, buildResponse(error, response), buildStatistics(response))
        }
        // Headers travel as a separate argument to sendRequest rather than being set on the
        // network request, and a request with no http extra sends null headers.
        val extra: UniCmdRequest.RequestHttpExtra? = request.requestHttpExtra
        networkService.sendRequest(networkRequest, callback, extra?.requestHeaders)
        return 0
    }

    override fun switchCmdServerEnv(serverEnv: UniCmdServerEnv) {
        // The network service has a single server environment.
        UniCmdLog.i("UniCmd-UniCmdHttpSolutionDefault", "switchCmdServerEnv:$serverEnv")
    }

    /**
     * Reads from the same service counter that buildNetworkRequest falls back to, so ids from both
     * paths come from one source.
     */
    override fun genRequestId(): Int {
        return getAutoIncrementId()
    }

    override fun cancelCmdRequest(requestId: Int) {
        networkService.cancel(requestId)
    }

    override fun cancelCmdRequest(request: UniCmdRequest) {
        cancelCmdRequest(request.requestId)
    }

    override fun getSolutionType(): UniCmdSolutionType {
        return UniCmdSolutionType.UniCmdSolutionTypeHttp
    }

    /**
     * Only negative codes count as network errors. For example, -1 gives true, while 0 and any
     * positive server code give false.
     */
    override fun isNetworkError(code: Int): Boolean {
        return code < 0
    }

    private fun buildNetworkRequest(request: UniCmdRequest): VBNetworkRequest {
        val networkRequest = VBNetworkRequest()
        networkRequest.setRequestId(request.requestId)
        // An id of 0 is treated as unset and replaced with the service's autoIncrementId. The new
        // id goes only into the network request, not back into the UniCmdRequest.
        if (networkRequest.getRequestId() == 0) {
            networkRequest.setRequestId(getAutoIncrementId())
        }
        networkRequest.setRequestBytes(request.requestBody)
        networkRequest.setTag(request.requestTag)
        // Without an http extra, only the id, body and tag are set. The url, domain, timeouts,
        // method, content type and protocol keep the VBNetworkRequest defaults.
        val extra: UniCmdRequest.RequestHttpExtra = request.requestHttpExtra ?: return networkRequest
        networkRequest.setUrl(extra.url)
        val finalDomain: String? =
            if (extra.domain != null) extra.domain else parseDomain(extra.url)
        networkRequest.setDomain(if (finalDomain != null) finalDomain else networkService.serverDomain)
        // Stores the resolved domain on the caller's extra, so a resend of the same request skips
        // parsing and uses this domain.
        extra.domain = networkRequest.getDomain()
        networkRequest.setConnTimeOut(extra.connTimeOutSeconds)
        networkRequest.setReadTimeOut(extra.readTimeOutSeconds)
        networkRequest.setWriteTimeOut(extra.writeTimeOutSeconds)
        networkRequest.setDNSTimeOut(extra.dnsTimeOutSeconds)
        networkRequest.setTryUseCellularNetwork(extra.tryUseCellularNetwork)
        // Null enum values are mapped to defaults by the three converters below.
        networkRequest.setContentType(toBodyContentType(extra.contentType))
        networkRequest.setMethod(toNetworkMethod(extra.method))
        networkRequest.setProtocolType(toProtocolType(extra.transportProtocolType))
        networkRequest.setRetryEnable(extra.retryEnable)
        networkRequest.setMultiValueHeaders(extra.requestMultiValueHeaders)
        return networkRequest
    }

    private fun buildResponse(error: VBNetworkError?, response: VBNetworkResponse?): UniCmdResponse {
        val uniCmdResponse = UniCmdResponse()
        uniCmdResponse.uniCmdSolutionType = UniCmdSolutionType.UniCmdSolutionTypeHttp
        // On success error is null, so resultCode, errorCodeType and resultMsg keep their
        // UniCmdResponse defaults. A null errorCodeType on a failure becomes an empty string.
        if (error != null) {
            uniCmdResponse.resultCode = error.errorCode
            uniCmdResponse.errorCodeType = error.errorCodeType ?: ""
            uniCmdResponse.resultMsg = error.errorDesc
        }
        // The body is copied whenever a response exists, even alongside an error, and it is null
        // when there is no response.
        uniCmdResponse.responseBody = response?.responseBytes
        return uniCmdResponse
    }

    private fun buildStatistics(response: VBNetworkResponse?): UniCmdStatistics {
        val statistics = UniCmdStatistics()
        val httpExtra = UniCmdStatistics.UniCmdStatisticsHttpExtra()
        // Network and transport details are each optional. Missing ones leave the matching fields
        // at their defaults.
        val networkInfo = response?.networkReportInfo
        if (networkInfo != null) {
            statistics.common.solutionCostMs = networkInfo.callTimeSpent
            httpExtra.hostState = networkInfo.hostState
        }
        val transportInfo = response?.transportReportInfo
        if (transportInfo != null) {
            statistics.common.dnsCostMs = transportInfo.dnsTimeSpent
            statistics.common.connCostMs = transportInfo.socketConnTimeSpent
            statistics.common.sslCostMs = transportInfo.tlsConnTimeSpent
            statistics.common.sendCostMs = transportInfo.requestTimeSpent
            statistics.common.recvCostMs = transportInfo.responseTimeSpent
            statistics.common.queueCostMs = transportInfo.queueUpTimeSpent
            statistics.common.targetIp = transportInfo.requestIp
            httpExtra.transportCostMs = transportInfo.callTimeSpent
            httpExtra.rttCostMs = transportInfo.rttTimeSpent
            httpExtra.realCallCostMs = transportInfo.realCallTimeSpent
            httpExtra.transportErrCode = transportInfo.errorCode
            httpExtra.transportErrMsg = transportInfo.errorMessage
            httpExtra.isHttps = transportInfo.isIsHttps
            httpExtra.requestDomain = transportInfo.requestDomain
            httpExtra.httpVersion = transportInfo.httpVersion
            httpExtra.realSendTimeStamp = transportInfo.realSendTimeStamp
            httpExtra.realReceiveTimeStamp = transportInfo.realReceiveTimeStamp
            httpExtra.realReceiveStartTimeStamp = transportInfo.realReceiveStartTimeStamp
            httpExtra.signalStrengthLevel = transportInfo.signalStrengthLevel
            httpExtra.retryTimes = transportInfo.retryTimes
            httpExtra.callStartTs = transportInfo.callStartTs
            httpExtra.callEndTs = transportInfo.callEndTs
            httpExtra.useQuicClient = transportInfo.useQuicClient
            // Copied into new mutable lists. A null list stays null.
            httpExtra.dnsIpList = transportInfo.dnsIpList?.toMutableList()
            httpExtra.connIpList = transportInfo.connIpList?.toMutableList()
        }
        // Attached even when both report infos are missing, so consumers always receive a non-null
        // httpExtra holding default values.
        statistics.httpExtra = httpExtra
        return statistics
    }

    private fun parseDomain(url: String?): String? {
        return try {
            if (url != null) {
                // URI.host is null for urls without an authority, such as "/path". An empty host
                // is also turned into null so the serverDomain fallback applies.
                val domain: String? = URI(url).host
                return if (domain != null && domain.length != 0) domain else null
            }
            null
        } catch (e: Throwable) {
            UniCmdLog.e(
                "UniCmd-UniCmdHttpSolutionDefault", "parseDomainFromUrl fail, url:" + url + ", e:" + e
            )
            null
        }
    }

    private fun toBodyContentType(contentType: UniCmdHttpRequestContentType?): VBRequestBodyContentType {
        when (contentType) {
            UniCmdHttpRequestContentType.BINARY -> return VBRequestBodyContentType.BINARY
            UniCmdHttpRequestContentType.JSON -> return VBRequestBodyContentType.JSON
            else -> {}
        }
        // Reached only by a null content type.
        return VBRequestBodyContentType.BINARY
    }

    private fun toNetworkMethod(method: UniCmdHttpMethod?): VBNetworkMethod {
        when (method) {
            UniCmdHttpMethod.GET -> return VBNetworkMethod.GET
            UniCmdHttpMethod.POST -> return VBNetworkMethod.POST
            else -> {}
        }
        // A null method is sent as POST.
        return VBNetworkMethod.POST
    }

    private fun toProtocolType(type: UniCmdHttpTransportProtocolType?): VBNetworkProtocolType {
        when (type) {
            UniCmdHttpTransportProtocolType.HTTP -> return VBNetworkProtocolType.HTTP
            UniCmdHttpTransportProtocolType.QUIC -> return VBNetworkProtocolType.QUIC
            else -> {}
        }
        // TCP and unset protocol types are sent over plain HTTP.
        return VBNetworkProtocolType.HTTP
    }

    /**
     * Reads autoIncrementId from the network service. Both genRequestId and the zero-id fallback
     * in buildNetworkRequest go through here.
     */
    private fun getAutoIncrementId(): Int {
        return networkService.autoIncrementId
    }
}
