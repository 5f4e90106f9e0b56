package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest
import com.tencent.qqlive.modules.vb.networkservice.impl.VBRequestBodyContentType
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdError
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpMethod
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpRequestContentType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpTransportProtocolType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResult
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdSolutionType
import com.tencent.qqlive.modules.vb.unicmd.impl.Logger2
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdSolution
import com.tencent.raft.raftframework.RAFT

import network.NetworkCallback
import network.NetworkError
import network.HttpResponse
import network.NetworkResponse
import netstats.NetworkInfo

import java.net.URI

class UniCmdHttpSolutionDefault : UniCmdSolution {
    private val networkService: IVBNetworkService by lazy {
        RAFT.get(IVBNetworkService::class.java)
    }

    /**
     * Always returns 0. The outcome arrives later through callBack.onFinish.
     */
    override fun send(request: UniCmdRequest, callBack: UniCmdCallBack): Int {
        val networkRequest = buildNetworkRequest(request)
        val callback = object : NetworkCallback {
            override fun onResponse(error: NetworkError, response: NetworkResponse) {
                // Called for both success and failure. The error and the result are built from the
                // same response, so the caller checks the error code.
                callBack.onFinish(request, buildErrorResult(error, response), buildResult(networkRequest, response))
            }
        }
        val extra: UniCmdRequest.RequestHttpExtra? = request.requestHttpExtra
        // Headers are passed beside the request, not copied into it.
        networkService.sendRequest(networkRequest , callback , extra?.headers)
        return 0
    }

    override fun getSolutionType(): UniCmdSolutionType {
        return UniCmdSolutionType.UniCmdSolutionTypeHttp
    }

    /**
     * Only negative codes count as errors. 0 and positive codes do not.
     */
    override fun isErrorCode(errCode: Int): Boolean {
        return errCode < 0
    }

    private fun buildNetworkRequest(request: UniCmdRequest): VBNetworkRequest {
        val networkRequest = VBNetworkRequest()
        networkRequest.setRequestId(request.requestId)
        // An id of 0 means the caller set none, so a fresh id from the network service's counter
        // is used.
        if (networkRequest.getRequestId() == 0) {
            networkRequest.setRequestId(getAutoIncrementId())
        }
        networkRequest.setRequestBody(request.requestBody)
        networkRequest.setRequestTag(request.requestTag)
        // Without the HTTP extra, the URL, domain, timeouts, method and protocol keep
        // VBNetworkRequest's own defaults.
        val extra: UniCmdRequest.RequestHttpExtra = request.requestHttpExtra ?: return networkRequest
        networkRequest.setUrl(extra.getUrl())
        // Domain priority is the explicit domain, then the URL host, then the service's server
        // domain.
        val finalDomain: String? =
            if (extra.getDomain() != null) extra.getDomain() else parseDomain(extra.getUrl())
        networkRequest.setDomain(if (finalDomain != null) finalDomain else networkService.serverDomain)
        // Writes the resolved domain back into the caller's extra, so later reads of the request
        // see the domain actually used.
        extra.setDomain(networkRequest.getDomain())
        networkRequest.setConnTimeOutSeconds(extra.getConnTimeOutSeconds())
        networkRequest.setReadTimeOutSeconds(extra.getReadTimeOutSeconds())
        networkRequest.setWriteTimeOutSeconds(extra.getWriteTimeOutSeconds())
        networkRequest.setDnsTimeOutSeconds(extra.getDnsTimeOutSeconds())
        networkRequest.setTryUseCellularNetwork(extra.getTryUseCellularNetwork())
        networkRequest.setContentType(toBodyContentType(extra.getContentType()))
        networkRequest.setMethod(toNetworkMethod(extra.getMethod()))
        networkRequest.setProtocolType(toProtocolType(extra.getTransportProtocolType()))
        networkRequest.setRetryEnable(extra.getRetryEnable())
        networkRequest.setMultiValueHeaders(extra.getMultiValueHeaders())
        return networkRequest
    }

    private fun buildErrorResult(error: NetworkError, response: NetworkResponse): UniCmdError {
        val uniCmdError = UniCmdError()
        uniCmdError.setErrorCode(error.getErrorCode())
        uniCmdError.setErrorMsg(error.getErrorMsg())
        uniCmdError.setException(error.getException())
        uniCmdError.setResponseCode(response.getResponseCode())
        uniCmdError.setSolutionType(UniCmdSolutionType.UniCmdSolutionTypeHttp)
        // The unify error is attached only when the response carries one. Otherwise it stays
        // unset.
        if (response.getUnifyErrorInfo() != null) {
            val uniCmdUnifyError = UniCmdError.UnifyError()
            uniCmdUnifyError.setErrorInfo(response.getUnifyErrorInfo())
            uniCmdError.setUnifyError(uniCmdUnifyError)
        }
        return uniCmdError
    }

    private fun buildResult(
        networkRequest: VBNetworkRequest,
        response: NetworkResponse,
    ): UniCmdResult {
        val result = UniCmdResult()
        // Reads the method from the built request. Without an HTTP extra, this is
        // VBNetworkRequest's default method.
        result.getRequestInfo().setRequestMethod(networkRequest.getMethod().name)
        val httpResponse: HttpResponse? = response.getHttpResponse()
        if (httpResponse != null) {
            result.getRequestInfo().setHttpVersion(httpResponse.getHttpVersion())
        }
        val networkInfo: NetworkInfo? = response.getNetworkInfo()
        if (networkInfo != null) {
            result.getRequestInfo().setHost(networkInfo.getHost())
            result.getRequestInfo().setServerIp(networkInfo.getServerIp())
            result.getRequestInfo().setServerPort(networkInfo.getServerPort())
            result.getRequestInfo().setClientIp(networkInfo.getClientIp())
            result.getRequestInfo().setNetworkType(networkInfo.getNetworkType())
            result.getRequestInfo().setDnsType(networkInfo.getDnsType())
            result.getRequestInfo().setTraceId(networkInfo.getTraceId())
        }
        val resultExtra = UniCmdResult.ResultExtra()
        // HTTP and network details are each optional. Missing ones leave the matching fields at
        // their defaults.
        if (httpResponse != null) {
            resultExtra.setHttpCode(httpResponse.getHttpCode())
            resultExtra.setResponseLength(httpResponse.getResponseLength())
        }
        if (networkInfo != null) {
            resultExtra.setRemoteAddress(networkInfo.getRemoteAddress())
            resultExtra.setDnsStartTime(networkInfo.getDnsStartTime())
            resultExtra.setDnsEndTime(networkInfo.getDnsEndTime())
            resultExtra.setResponseStartTime(networkInfo.getResponseStartTime())
            resultExtra.setResponseEndTime(networkInfo.getResponseEndTime())
            resultExtra.setCipherSuite(networkInfo.getCipherSuite())
            resultExtra.setProxyAddress(networkInfo.getProxyAddress())
            resultExtra.setRequestStartTime(networkInfo.getRequestStartTime())
            resultExtra.setHttpsConnection(networkInfo.isHttpsConnection())
            resultExtra.setTlsVersion(networkInfo.getTlsVersion())
            resultExtra.setConnectStartTime(networkInfo.getConnectStartTime())
            resultExtra.setConnectEndTime(networkInfo.getConnectEndTime())
            resultExtra.setAlpnProtocol(networkInfo.getAlpnProtocol())
            resultExtra.setRetryCount(networkInfo.getRetryCount())
            resultExtra.setConnectionReused(networkInfo.isConnectionReused())
        }
        result.setResultExtra(resultExtra)
        return result
    }

    /**
     * Returns null for a null URL, a URL with no or empty host (such as a relative path), or one
     * URI cannot parse. A null here falls back to the server domain.
     */
    private fun parseDomain(url: String?): String? {
        return try {
            if (url != null) {
                val domain: String? = URI(url).host
                return if (domain != null && domain.length != 0) domain else null
            }
            null
        } catch (e: Throwable) {
            Logger2.e(
                "UniCmd-UniCmdHttpSolutionDefault", "parseDomainFromUrl fail, url:" + url + ", e:" + e
            )
            null
        }
    }

    private fun toBodyContentType(contentType: UniCmdHttpRequestContentType): VBRequestBodyContentType {
        when (contentType) {
            UniCmdHttpRequestContentType.BINARY -> return VBRequestBodyContentType.BINARY
            UniCmdHttpRequestContentType.JSON -> return VBRequestBodyContentType.JSON
        }
        // Reached only by enum values not listed above.
        return VBRequestBodyContentType.BINARY
    }

    private fun toNetworkMethod(method: UniCmdHttpMethod): VBNetworkMethod {
        when (method) {
            UniCmdHttpMethod.GET -> return VBNetworkMethod.GET
            UniCmdHttpMethod.POST -> return VBNetworkMethod.POST
        }
        // Unlisted methods are sent as POST.
        return VBNetworkMethod.POST
    }

    private fun toProtocolType(type: UniCmdHttpTransportProtocolType): VBNetworkProtocolType {
        when (type) {
            UniCmdHttpTransportProtocolType.HTTP -> return VBNetworkProtocolType.HTTP
            UniCmdHttpTransportProtocolType.QUIC -> return VBNetworkProtocolType.QUIC
        }
        // Unlisted protocol types are sent over plain HTTP.
        return VBNetworkProtocolType.HTTP
    }

    private fun getAutoIncrementId(): Int {
        return networkService.autoIncrementId
    }
}
