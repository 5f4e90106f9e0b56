/*
 * Converts between the PB layer's request, response, error, report, state and NAC types and those
 * of the underlying network and transport services. A PB request goes down through
 * convertNetworkRequest. The listener built by convertNetworkListener brings the finish callback
 * back up, turning the error and the response, with its network and transport reports, into PB
 * types. The object converters build fresh instances and set fields one by one. Null input gives
 * null output, except in the protocol, network-state and NAC converters, which fall back to HTTP,
 * UNKNOWN or an empty map.
 */
package com.tencent.qqlive.modules.vb.pb.service

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkReportInfo
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkReportInfo
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkState
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTransportReportInfo
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo

/**
 * PB网络类型与底层网络库类型之间的转换
 */
object VBPBNetworkConvertUtil {

    /**
     * The PB listener receives a null error exactly when the network layer passed null.
     */
    @JvmStatic
    internal fun convertNetworkError(networkError: VBNetworkError?): VBPBNetworkError? {
        if (networkError != null) {
            val vbpbNetworkError = VBPBNetworkError()
            vbpbNetworkError.errorCode = networkError.errorCode
            vbpbNetworkError.errorCodeType = networkError.errorCodeType
            vbpbNetworkError.errorDesc = networkError.errorDesc
            vbpbNetworkError.throwable = networkError.throwable
            return vbpbNetworkError
        }
        return null
    }

    /**
     * PB网络库监听器转换为底层网络库监听器。
     */
    @JvmStatic
    fun convertNetworkListener(vbpbNetworkListener: IVBPBNetworkListener): IVBNetworkListener {
        // Each call returns a new stateless wrapper around vbpbNetworkListener. Both conversions
        // run inside onRequestFinish, on whatever thread the network library calls it from.
        return object : IVBNetworkListener {
            override fun onRequestFinish(networkError: VBNetworkError?, networkResponse: VBNetworkResponse?) {
                vbpbNetworkListener.onRequestFinish(
                        convertNetworkError(networkError),
                        convertNetworkResponse(networkResponse)
                )
            }
        }
    }

    @JvmStatic
    internal fun convertNetworkProtoType(vbpbProtocolType: VBPBProtocolType?): VBNetworkProtocolType {
        // Only QUIC maps to QUIC; null and every other PB protocol type become HTTP.
        return if (vbpbProtocolType == VBPBProtocolType.QUIC) {
            VBNetworkProtocolType.QUIC
        } else {
            VBNetworkProtocolType.HTTP
        }
    }

    /**
     * Only the five timing and state fields listed here are set; any other field of the PB report
     * keeps what its constructor gives it.
     */
    @JvmStatic
    internal fun convertNetworkReportInfo(vbNetworkReportInfo: VBNetworkReportInfo?): VBPBNetworkReportInfo? {
        if (vbNetworkReportInfo != null) {
            val vbpbNetworkReportInfo = VBPBNetworkReportInfo()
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
     * PB请求转换为底层网络库请求，方法固定为POST。
     */
    @JvmStatic
    fun convertNetworkRequest(vbpbNetworkRequest: VBPBNetworkRequest): VBNetworkRequest {
        val networkRequest = VBNetworkRequest()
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
        // A request whose protocol type is unset goes over HTTP, by way of
        // convertNetworkProtoType.
        networkRequest.protocolType = convertNetworkProtoType(vbpbNetworkRequest.protocolType)
        return networkRequest
    }

    /**
     * A null network or transport report on the source leaves the matching PB field null; the body
     * bytes are assigned as they are.
     */
    @JvmStatic
    internal fun convertNetworkResponse(networkResponse: VBNetworkResponse?): VBPBNetworkResponse? {
        if (networkResponse != null) {
            val vbpbNetworkResponse = VBPBNetworkResponse()
            vbpbNetworkResponse.responseBytes = networkResponse.responseBytes
            vbpbNetworkResponse.networkReportInfo = convertNetworkReportInfo(networkResponse.networkReportInfo)
            vbpbNetworkResponse.transportReportInfo = convertTransportReportInfo(networkResponse.transportReportInfo)
            return vbpbNetworkResponse
        }
        return null
    }

    /**
     * Each transport timing, timestamp, error and connection field is set on the PB object; a null
     * source yields null, so the response's transport report can be missing.
     */
    @JvmStatic
    internal fun convertTransportReportInfo(vbTransportReportInfo: VBTransportReportInfo?): VBPBTransportReportInfo? {
        if (vbTransportReportInfo != null) {
            val info = VBPBTransportReportInfo()
            info.callTimeSpent = vbTransportReportInfo.callTimeSpent
            info.callStartTs = vbTransportReportInfo.callStartTs
            info.callEndTs = vbTransportReportInfo.callEndTs
            info.dnsTimeSpent = vbTransportReportInfo.dnsTimeSpent
            info.socketConnTimeSpent = vbTransportReportInfo.socketConnTimeSpent
            info.tlsConnTimeSpent = vbTransportReportInfo.tlsConnTimeSpent
            info.requestTimeSpent = vbTransportReportInfo.requestTimeSpent
            info.responseTimeSpent = vbTransportReportInfo.responseTimeSpent
            info.queueUpTimeSpent = vbTransportReportInfo.queueUpTimeSpent
            info.rttTimeSpent = vbTransportReportInfo.rttTimeSpent
            info.realCallTimeSpent = vbTransportReportInfo.realCallTimeSpent
            info.realSendTimeStamp = vbTransportReportInfo.realSendTimeStamp
            info.realReceiveStartTimeStamp = vbTransportReportInfo.realReceiveStartTimeStamp
            // The source's realReceiveTimeStamp fills the end timestamp; the start timestamp comes
            // from its own field on the line above.
            info.realReceiveEndTimeStamp = vbTransportReportInfo.realReceiveTimeStamp
            info.signalStrengthLevel = vbTransportReportInfo.signalStrengthLevel
            info.retryTimes = vbTransportReportInfo.retryTimes
            info.errorCode = vbTransportReportInfo.errorCode
            info.errorMessage = vbTransportReportInfo.errorMessage
            info.setHttps(vbTransportReportInfo.isIsHttps)
            info.requestDomain = vbTransportReportInfo.requestDomain
            info.requestIp = vbTransportReportInfo.requestIp
            info.httpVersion = vbTransportReportInfo.httpVersion
            info.quicStatInfo = vbTransportReportInfo.quicStatInfo
            return info
        }
        return null
    }

    /**
     * Only the six listed states map across; null and any other value become
     * NETWORK_STATE_UNKNOWN.
     */
    @JvmStatic
    fun convertVBNetworkState(networkState: VBNetworkState?): VBPBNetworkState {
        return when (networkState) {
            VBNetworkState.NETWORK_STATE_2G -> VBPBNetworkState.NETWORK_STATE_2G
            VBNetworkState.NETWORK_STATE_3G -> VBPBNetworkState.NETWORK_STATE_3G
            VBNetworkState.NETWORK_STATE_4G -> VBPBNetworkState.NETWORK_STATE_4G
            VBNetworkState.NETWORK_STATE_5G -> VBPBNetworkState.NETWORK_STATE_5G
            VBNetworkState.NETWORK_STATE_DISCONNECT -> VBPBNetworkState.NETWORK_STATE_DISCONNECT
            VBNetworkState.NETWORK_STATE_WIFI -> VBPBNetworkState.NETWORK_STATE_WIFI
            else -> VBPBNetworkState.NETWORK_STATE_UNKNOWN
        }
    }

    /**
     * NAC地址表：按域名转换v4、v6地址列表
     */
    @JvmStatic
    fun convertNacList(nacListMap: Map<String, VBPBNetworkNacListInfo>?): Map<String, VBNetworkNacListInfo> {
        // Always returns a new mutable map; a null input gives an empty map instead of null.
        val result = HashMap<String, VBNetworkNacListInfo>()
        // Each domain gets its own VBNetworkNacListInfo. A null v4 or v6 list is skipped, not
        // stored, yet the domain still gets an entry. For example, {a: v4=[x], v6=null} produces
        // one entry for a on which only putV4List was called.
        nacListMap?.forEach { (domain, info) ->
            val nacListInfo = VBNetworkNacListInfo()
            info.v4List?.let { nacListInfo.putV4List(it) }
            info.v6List?.let { nacListInfo.putV6List(it) }
            result[domain] = nacListInfo
        }
        return result
    }
}
