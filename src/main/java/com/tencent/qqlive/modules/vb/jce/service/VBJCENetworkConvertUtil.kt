/*
 * Translates between the JCE layer's request, response, error, report and network-state types and
 * their counterparts in the underlying network and transport services. Outgoing requests go
 * through convertNetworkRequest. A caller's JCE listener is wrapped by convertNetworkListener, so
 * that the network service's completion callback reaches it with the error and response converted
 * back. Response conversion in turn converts the nested network and transport report info. Each
 * converter copies fields one by one into a fresh object and keeps no state, and the nullable
 * converters return null for null input.
 */
package com.tencent.qqlive.modules.vb.jce.service

import com.tencent.qqlive.modules.vb.jce.export.VBJCEProtocolType
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCENetworkListener
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkError
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkReportInfo
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkRequest
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkResponse
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkState
import com.tencent.qqlive.modules.vb.jce.impl.VBJCETransportReportInfo
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkReportInfo
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo
import kotlin.jvm.JvmStatic

object VBJCENetworkConvertUtil {
    /**
     * Copies the code, code type, description and throwable into a new JCE error; a null input
     * yields null rather than an empty error object.
     */
    @JvmStatic
    internal fun convertNetworkError(networkError: VBNetworkError?): VBJCENetworkError? {
        if (networkError != null) {
            val vbpbNetworkError = VBJCENetworkError()
            vbpbNetworkError.errorCode = networkError.errorCode
            vbpbNetworkError.errorCodeType = networkError.errorCodeType
            vbpbNetworkError.errorDesc = networkError.errorDesc
            vbpbNetworkError.throwable = networkError.throwable
            return vbpbNetworkError
        }
        return null
    }

    /**
     * JCE网络库监听器转换为底层网络库监听器。
     */
    @JvmStatic
    fun convertNetworkListener(vbpbNetworkListener: IVBJCENetworkListener): IVBNetworkListener {
        // The wrapper holds the given listener and forwards each completion call to it; either
        // argument may be null and stays null after conversion.
        return object : IVBNetworkListener {
            override fun onRequestFinish(networkError: VBNetworkError?, networkResponse: VBNetworkResponse?) {
                // Both conversions run inside the network service's callback on the thread that
                // invokes it, before the JCE listener sees the result.
                vbpbNetworkListener.onRequestFinish(
                        convertNetworkError(networkError),
                        convertNetworkResponse(networkResponse)
                )
            }
        }
    }

    /**
     * Only QUIC maps to QUIC; every other JCE protocol type falls back to HTTP.
     */
    @JvmStatic
    internal fun convertNetworkProtoType(vbpbProtocolType: VBJCEProtocolType): VBNetworkProtocolType {
        return if (vbpbProtocolType == VBJCEProtocolType.QUIC) {
            VBNetworkProtocolType.QUIC
        } else {
            VBNetworkProtocolType.HTTP
        }
    }

    /**
     * 底层网络库上报信息转换为JCE网络库上报信息。
     */
    @JvmStatic
    internal fun convertNetworkReportInfo(vbNetworkReportInfo: VBNetworkReportInfo?): VBJCENetworkReportInfo? {
        // Copies the timing fields, host state and state-machine state into a new JCE report; null
        // in gives null out.
        if (vbNetworkReportInfo != null) {
            val vbpbNetworkReportInfo = VBJCENetworkReportInfo()
            vbpbNetworkReportInfo.callTimeSpent = vbNetworkReportInfo.callTimeSpent
            vbpbNetworkReportInfo.networkStartTs = vbNetworkReportInfo.networkStartTs
            vbpbNetworkReportInfo.networkEndTs = vbNetworkReportInfo.networkEndTs
            vbpbNetworkReportInfo.hostState = vbNetworkReportInfo.hostState
            vbpbNetworkReportInfo.stateMachineState = vbNetworkReportInfo.stateMachineState
            return vbpbNetworkReportInfo
        }
        return null
    }

    /**
     * JCE请求转换为底层网络库请求。
     */
    @JvmStatic
    fun convertNetworkRequest(vbpbNetworkRequest: VBJCENetworkRequest): VBNetworkRequest {
        // Builds the outgoing request by copying identifiers, body, tag, all four timeouts and the
        // retry and cellular flags from the JCE request.
        val networkRequest = VBNetworkRequest()
        // Every converted request is sent as POST; nothing in the JCE request influences the
        // method.
        networkRequest.method = VBNetworkMethod.POST
        networkRequest.requestId = vbpbNetworkRequest.requestId
        networkRequest.url = vbpbNetworkRequest.url
        networkRequest.domain = vbpbNetworkRequest.domain
        networkRequest.requestBytes = vbpbNetworkRequest.requestBytes
        networkRequest.tag = vbpbNetworkRequest.tag
        networkRequest.connTimeOut = vbpbNetworkRequest.connTimeOut
        networkRequest.readTimeOut = vbpbNetworkRequest.readTimeOut
        networkRequest.writeTimeOut = vbpbNetworkRequest.writeTimeOut
        networkRequest.dnsTimeOut = vbpbNetworkRequest.dnsTimeOut
        networkRequest.isRetryEnable = vbpbNetworkRequest.isRetryEnable
        networkRequest.isTryUseCellularNetwork = vbpbNetworkRequest.isTryUseCellularNetwork
        // Protocol goes through convertNetworkProtoType, so anything other than QUIC is sent over
        // HTTP.
        networkRequest.protocolType = convertNetworkProtoType(vbpbNetworkRequest.protocolType)
        return networkRequest
    }

    /**
     * 底层网络库响应转换为JCE网络库响应。
     */
    @JvmStatic
    internal fun convertNetworkResponse(networkResponse: VBNetworkResponse?): VBJCENetworkResponse? {
        // Builds the JCE response from the body bytes plus both report infos, each converted by
        // its own helper; a missing report info becomes null on the JCE side while the response
        // itself is still returned.
        if (networkResponse != null) {
            val vbpbNetworkResponse = VBJCENetworkResponse()
            vbpbNetworkResponse.responseBytes = networkResponse.responseBytes
            vbpbNetworkResponse.networkReportInfo = convertNetworkReportInfo(networkResponse.networkReportInfo)
            vbpbNetworkResponse.transportReportInfo = convertTransportReportInfo(networkResponse.transportReportInfo)
            return vbpbNetworkResponse
        } else {
            return null
        }
    }

    /**
     * Copies every transport timing, timestamp, signal, retry and error field into a new JCE
     * object; returns null when the transport layer supplied no report.
     */
    @JvmStatic
    internal fun convertTransportReportInfo(vbTransportReportInfo: VBTransportReportInfo?): VBJCETransportReportInfo? {
        if (vbTransportReportInfo != null) {
            val vbpbTransportReportInfo = VBJCETransportReportInfo()
            vbpbTransportReportInfo.callTimeSpent = vbTransportReportInfo.callTimeSpent
            vbpbTransportReportInfo.callStartTs = vbTransportReportInfo.callStartTs
            vbpbTransportReportInfo.callEndTs = vbTransportReportInfo.callEndTs
            vbpbTransportReportInfo.dnsTimeSpent = vbTransportReportInfo.dnsTimeSpent
            vbpbTransportReportInfo.socketConnTimeSpent = vbTransportReportInfo.socketConnTimeSpent
            vbpbTransportReportInfo.tlsConnTimeSpent = vbTransportReportInfo.tlsConnTimeSpent
            vbpbTransportReportInfo.requestTimeSpent = vbTransportReportInfo.requestTimeSpent
            vbpbTransportReportInfo.responseTimeSpent = vbTransportReportInfo.responseTimeSpent
            vbpbTransportReportInfo.queueUpTimeSpent = vbTransportReportInfo.queueUpTimeSpent
            vbpbTransportReportInfo.rttTimeSpent = vbTransportReportInfo.rttTimeSpent
            vbpbTransportReportInfo.realCallTimeSpent = vbTransportReportInfo.realCallTimeSpent
            vbpbTransportReportInfo.realSendTimeStamp = vbTransportReportInfo.realSendTimeStamp
            vbpbTransportReportInfo.realReceiveStartTimeStamp = vbTransportReportInfo.realReceiveStartTimeStamp
            // Source and target names differ here: the transport layer's realReceiveTimeStamp
            // fills the JCE realReceiveEndTimeStamp.
            vbpbTransportReportInfo.realReceiveEndTimeStamp = vbTransportReportInfo.realReceiveTimeStamp
            vbpbTransportReportInfo.signalStrengthLevel = vbTransportReportInfo.signalStrengthLevel
            vbpbTransportReportInfo.retryTimes = vbTransportReportInfo.retryTimes
            vbpbTransportReportInfo.errorCode = vbTransportReportInfo.errorCode
            vbpbTransportReportInfo.errorMessage = vbTransportReportInfo.errorMessage
            vbpbTransportReportInfo.isIsHttps = vbTransportReportInfo.isIsHttps
            vbpbTransportReportInfo.requestDomain = vbTransportReportInfo.requestDomain
            vbpbTransportReportInfo.requestIp = vbTransportReportInfo.requestIp
            vbpbTransportReportInfo.httpVersion = vbTransportReportInfo.httpVersion
            // The QUIC statistics object is assigned as it is, without conversion.
            vbpbTransportReportInfo.quicStatInfo = vbTransportReportInfo.quicStatInfo
            return vbpbTransportReportInfo
        }
        return null
    }

    /**
     * Maps each listed network state one to one; null or any state without a case here becomes
     * NETWORK_STATE_UNKNOWN, so this method never returns null.
     */
    @JvmStatic
    fun convertVBNetworkState(networkState: VBNetworkState?): VBJCENetworkState {
        return when (networkState) {
            VBNetworkState.NETWORK_STATE_2G -> VBJCENetworkState.NETWORK_STATE_2G
            VBNetworkState.NETWORK_STATE_3G -> VBJCENetworkState.NETWORK_STATE_3G
            VBNetworkState.NETWORK_STATE_4G -> VBJCENetworkState.NETWORK_STATE_4G
            VBNetworkState.NETWORK_STATE_5G -> VBJCENetworkState.NETWORK_STATE_5G
            VBNetworkState.NETWORK_STATE_DISCONNECT -> VBJCENetworkState.NETWORK_STATE_DISCONNECT
            VBNetworkState.NETWORK_STATE_WIFI -> VBJCENetworkState.NETWORK_STATE_WIFI
            else -> VBJCENetworkState.NETWORK_STATE_UNKNOWN
        }
    }
}
