/*
 * Translates between the JCE network layer and the UniCmd transport in both directions: it turns a
 * JCE request into a UniCmdRequest and wraps a JCE listener as a UniCmd callback. When UniCmd
 * answers, the callback builds a JCE error and response from the UniCmdResponse and its
 * statistics, and passes them to the listener. Only after that does it copy the request's stored
 * report info into the statistics' business section. The object keeps no mutable state of its own;
 * everything passes through method arguments and the shared report manager.
 */
package com.tencent.qqlive.modules.vb.jce.service

import com.tencent.qqlive.modules.vb.jce.export.VBJCEProtocolType
import com.tencent.qqlive.modules.vb.jce.export.VBJCEReportInfo
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCENetworkListener
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkError
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkReportInfo
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkRequest
import com.tencent.qqlive.modules.vb.jce.impl.VBJCENetworkResponse
import com.tencent.qqlive.modules.vb.jce.impl.VBJCEReportManager
import com.tencent.qqlive.modules.vb.jce.impl.VBJCETabConfig
import com.tencent.qqlive.modules.vb.jce.impl.VBJCETransportReportInfo
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpTransportProtocolType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics

internal object VBJCEUniCmdConvertUtil {
    /**
     * Written as busiProtocolType into every business report this object fills.
     */
    private const val REPORT_BUSI_DATA_TYPE = "3"
    /**
     * Keys in the business customKV map; the timing keys are added only for non-null, non-negative
     * values.
     */
    private const val CUSTOM_KEY_PACK_HEAD_COST = "pack_head_cost"
    private const val CUSTOM_KEY_PACK_PB_FRAME_COST = "pack_pb_frame_cost"
    private const val CUSTOM_KEY_PACK_QMF_COST = "pack_qmf_cost"
    private const val CUSTOM_KEY_UNPACK_HEAD_COST = "unpack_head_cost"
    private const val CUSTOM_KEY_UNPACK_PB_FRAME_COST = "unpack_pb_frame_cost"
    private const val CUSTOM_KEY_UNPACK_QMF_COST = "unpack_qmf_cost"
    private const val CUSTOM_KEY_QMF_CMD_ID = "qmf_cmd_id"
    private const val CUSTOM_KEY_BUCKET_ID = "bucket_id"
    private const val CUSTOM_KEY_PB_CMD_ID = "pb_cmd_id"
    private const val CUSTOM_KEY_IS_LONG_LINK = "is_long_link"
    private const val CUSTOM_KEY_LONGITUDE = "longitude"
    private const val CUSTOM_KEY_LATITUDE = "latitude"

    /**
     * 转换 请求 request
     */
    @JvmStatic
    fun convertRequest(pbNetworkRequest: VBJCENetworkRequest, extraMap: MutableMap<String, String>?): UniCmdRequest {
        return UniCmdRequest().apply {
            this.cmd = pbNetworkRequest.cmd
            this.requestMark = pbNetworkRequest.requestMark
            // The timeout always comes from the shared config default, never from the request; the
            // per-phase HTTP timeouts below do come from the request.
            this.timeout = VBJCETabConfig.cmdTimeoutDef
            this.requestBody = pbNetworkRequest.requestBytes
            this.requestId = pbNetworkRequest.requestId
            this.requestTag = pbNetworkRequest.tag
            this.requestHttpExtra = UniCmdRequest.RequestHttpExtra().apply {
                domain = pbNetworkRequest.domain
                url = pbNetworkRequest.url
                connTimeOutSeconds = pbNetworkRequest.connTimeOut
                readTimeOutSeconds = pbNetworkRequest.readTimeOut
                writeTimeOutSeconds = pbNetworkRequest.writeTimeOut
                dnsTimeOutSeconds = pbNetworkRequest.dnsTimeOut
                tryUseCellularNetwork = pbNetworkRequest.isTryUseCellularNetwork
                transportProtocolType = convertTransportProtocolType(pbNetworkRequest.protocolType)
                // toMutableMap copies the headers into a new map, so later changes to extraMap do
                // not reach the request; a null extraMap leaves the headers null.
                requestHeaders = extraMap?.toMutableMap()
            }
            // The trace flag goes into the constructor, and custom trace entries are merged only
            // when the map is non-null and non-empty.
            this.tpsTraceExtra = UniCmdRequest.TpsTraceExtra(pbNetworkRequest.isHitTraceReport).apply {
                pbNetworkRequest.customTraceMap?.takeIf { it.isNotEmpty() }?.let {
                    bizTraceMap.putAll(it)
                }
            }
        }
    }

    /**
     * 转换回包 response
     */
    private fun convertNetworkResponse(response: UniCmdResponse, statistics: UniCmdStatistics): VBJCENetworkResponse {
        // Carries only the body and the two report objects; the error travels separately through
        // convertNetworkError.
        return VBJCENetworkResponse().apply {
            responseBytes = response.responseBody
            networkReportInfo = convertNetworkReportInfo(statistics)
            transportReportInfo = convertTransportReportInfo(statistics)
        }
    }

    /**
     * 请求回调
     */
    @JvmStatic
    fun convertCallback(pbNetworkListener: IVBJCENetworkListener): IUniCmdCallBack {
        return object : IUniCmdCallBack {
            override fun onCmdResponse(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
                // Looked up by request id and may be null, in which case convertBusinessInfo adds
                // nothing; the listener is notified before the business fields are written.
                val reportInfo = VBJCEReportManager.getInstance().getReportInfo(request.requestId)
                // 回调
                pbNetworkListener.onRequestFinish(convertNetworkError(response), convertNetworkResponse(response, statistics))
                // 上报包头
                convertBusinessInfo(reportInfo, statistics)
            }
        }
    }

    /**
     * 业务包头上报
     */
    @JvmStatic
    fun convertBusinessInfo(pbReportInfo: VBJCEReportInfo?, uniCmdStatistics: UniCmdStatistics) {
        // Without stored report info the statistics are left unchanged.
        if (pbReportInfo == null) {
            return
        }
        // Runs only when businessExtra exists, and it writes straight into that object, so the
        // caller's statistics are changed in place.
        uniCmdStatistics.businessExtra?.let {
            val customMap = it.customKV
            it.busiProtocolType = REPORT_BUSI_DATA_TYPE // VBJCE 3
            // An unpack error outranks the business code. With unpackageErrorCode 0 and
            // businessErrCode 5 the result is 5; with unpackageErrorCode -2 it is -2 whatever the
            // business code is.
            it.busiCode = if (pbReportInfo.unpackageErrorCode == 0) pbReportInfo.businessErrCode else pbReportInfo.unpackageErrorCode
            it.busiErrorType = pbReportInfo.businessErrType
            it.packCostMs = pbReportInfo.packageTimeSpent
            it.unPackCostMs = pbReportInfo.unpackageTimeSpent
            // A null or negative timing is skipped, while zero is kept: -1 adds nothing, and 0 is
            // stored as "0".
            customMap.putNonNegLongToMap(CUSTOM_KEY_PACK_HEAD_COST, pbReportInfo.packageHeaderTimeSpent)
            customMap.putNonNegLongToMap(CUSTOM_KEY_PACK_PB_FRAME_COST, pbReportInfo.packageJCEFrameTimeSpent)
            customMap.putNonNegLongToMap(CUSTOM_KEY_PACK_QMF_COST, pbReportInfo.packageQmfFrameTimeSpent)
            customMap.putNonNegLongToMap(CUSTOM_KEY_UNPACK_HEAD_COST, pbReportInfo.unpackageHeaderTimeSpent)
            customMap.putNonNegLongToMap(CUSTOM_KEY_UNPACK_PB_FRAME_COST, pbReportInfo.unpackageJCEFrameTimeSpent)
            customMap.putNonNegLongToMap(CUSTOM_KEY_UNPACK_QMF_COST, pbReportInfo.unpackageQmfFrameTimeSpent)
            // Null or empty command ids leave their keys absent.
            customMap.putValidStringToMap(CUSTOM_KEY_QMF_CMD_ID, pbReportInfo.qmfCmdId)
            customMap.putValidStringToMap(CUSTOM_KEY_PB_CMD_ID, pbReportInfo.cmdId)
            // Unlike the other keys, the bucket id is always written, even when it is zero.
            customMap[CUSTOM_KEY_BUCKET_ID] = pbReportInfo.bucketId.toString()
            // Only a true flag is recorded, as "1"; false or null leaves the key out.
            customMap.putTrueBoolToMap(CUSTOM_KEY_IS_LONG_LINK, pbReportInfo.isLongLink)
            // A coordinate of exactly 0.0 counts as unset and is left out of the map.
            if (pbReportInfo.longitude != 0.0) {
                customMap[CUSTOM_KEY_LONGITUDE] = pbReportInfo.longitude.toString()
            }
            if (pbReportInfo.latitude != 0.0) {
                customMap[CUSTOM_KEY_LATITUDE] = pbReportInfo.latitude.toString()
            }
        }
    }

    //region Private Method
    // error -> error
    private fun convertNetworkError(response: UniCmdResponse): VBJCENetworkError {
        // Copies the result code, error type and result message from the UniCmd response one to
        // one.
        return VBJCENetworkError().apply {
            errorCode = response.resultCode
            errorCodeType = response.errorCodeType
            errorCodeType = response.errorCodeType
            errorDesc = response.resultMsg
        }
    }

    // report info -> report info
    @JvmStatic
    internal fun convertNetworkReportInfo(uniCmdStatistics: UniCmdStatistics): VBJCENetworkReportInfo {
        return VBJCENetworkReportInfo().apply {
            // The call time here is the whole-solution cost; hostState and stateMachineState are
            // set only when an HTTP extra exists, and a null state machine becomes an empty
            // string.
            callTimeSpent = uniCmdStatistics.common.solutionCostMs
            uniCmdStatistics.httpExtra?.let {
                hostState = it.hostState
                stateMachineState = it.stateMachineState ?: ""
            }
        }
    }

    // transport report info -> transport report info
    @JvmStatic
    fun convertTransportReportInfo(uniCmdStatistics: UniCmdStatistics): VBJCETransportReportInfo {
        // The common timings and target IP are always copied; without an HTTP extra, the HTTP-only
        // fields keep their defaults.
        return VBJCETransportReportInfo().apply {
            dnsTimeSpent = uniCmdStatistics.common.dnsCostMs
            socketConnTimeSpent = uniCmdStatistics.common.connCostMs
            tlsConnTimeSpent = uniCmdStatistics.common.sslCostMs
            requestTimeSpent = uniCmdStatistics.common.sendCostMs
            responseTimeSpent = uniCmdStatistics.common.recvCostMs
            queueUpTimeSpent = uniCmdStatistics.common.queueCostMs
            requestIp = uniCmdStatistics.common.targetIp
            uniCmdStatistics.httpExtra?.let { httpExtra ->
                callTimeSpent = httpExtra.transportCostMs
                rttTimeSpent = httpExtra.rttCostMs
                realCallTimeSpent = httpExtra.realCallCostMs
                errorCode = httpExtra.transportErrCode
                errorMessage = httpExtra.transportErrMsg
                isIsHttps = httpExtra.isHttps
                requestDomain = httpExtra.requestDomain
                httpVersion = httpExtra.httpVersion
                realSendTimeStamp = httpExtra.realSendTimeStamp
                // The receive end timestamp comes from realReceiveTimeStamp, and the start
                // timestamp from its own separate field.
                realReceiveEndTimeStamp = httpExtra.realReceiveTimeStamp
                realReceiveStartTimeStamp = httpExtra.realReceiveStartTimeStamp
                signalStrengthLevel = httpExtra.signalStrengthLevel
                retryTimes = httpExtra.retryTimes
                callStartTs = httpExtra.callStartTs
                callEndTs = httpExtra.callEndTs
            }
        }
    }

    // protocol type -> transport protocol type
    private fun convertTransportProtocolType(vbpbProtocolType: VBJCEProtocolType): UniCmdHttpTransportProtocolType {
        // Every type other than QUIC falls back to TCP.
        return if (vbpbProtocolType == VBJCEProtocolType.QUIC) {
            UniCmdHttpTransportProtocolType.QUIC
        } else {
            UniCmdHttpTransportProtocolType.TCP
        }
    }

    /**
     * Stores a timing as text; null or negative values leave the map unchanged.
     */
    private fun MutableMap<String, String>.putNonNegLongToMap(key: String, value: Long?) {
        value?.let {
            if (it >= 0) {
                this[key] = it.toString()
            }
        }
    }

    /**
     * Stores "1" for true and nothing otherwise.
     */
    private fun MutableMap<String, String>.putTrueBoolToMap(key: String, value: Boolean?) {
        value?.let {
            if (it) {
                this[key] = "1"
            }
        }
    }

    private fun MutableMap<String, String>.putValidStringToMap(key: String, value: String?) {
        value?.let {
            // An empty string makes the whole function return here, so no entry is written.
            this[key] = it.takeIf { it.isNotEmpty()} ?: return
        }
    }

    //endregion

}
