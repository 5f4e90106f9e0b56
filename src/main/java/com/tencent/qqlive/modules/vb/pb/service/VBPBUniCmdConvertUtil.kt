/*
 * Converts between the PB network layer's types and the UniCmd request, callback and statistics
 * types. convertRequest builds a UniCmdRequest from a VBPBNetworkRequest plus optional headers.
 * convertCallback wraps an IVBPBNetworkListener so that each UniCmd response becomes a
 * VBPBNetworkError and a VBPBNetworkResponse, with timing details copied from UniCmdStatistics.
 * After the listener returns, convertBusinessInfo merges the request's VBPBReportInfo, looked up
 * by requestId in the VBPBReportManager singleton, back into that same statistics object. Shared
 * global state read here is VBPBTabConfig and VBPBTransInfoMgr.accessController.
 */
package com.tencent.qqlive.modules.vb.pb.service

import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkReportInfo
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse
import com.tencent.qqlive.modules.vb.pb.impl.VBPBReportManager
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTabConfig
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTransportReportInfo
import com.tencent.qqlive.modules.vb.pb.impl.access.VBPBTransInfoMgr
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpTransportProtocolType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics

import kotlin.jvm.JvmStatic

object VBPBUniCmdConvertUtil {

    /**
     * These keys name entries that convertBusinessInfo writes into businessExtra.customKV; each
     * entry is written only when its value passes that entry's check.
     */
    private const val CUSTOM_KEY_QMF_CMD_ID = "qmf_cmd_id"

    private const val CUSTOM_KEY_PB_CMD_ID = "pb_cmd_id"

    private const val CUSTOM_KEY_CALLEE = "callee"

    private const val CUSTOM_KEY_FUNC = "func"

    private const val CUSTOM_KEY_BUCKET_ID = "bucket_id"

    private const val CUSTOM_KEY_IS_LONG_LINK = "is_long_link"

    private const val CUSTOM_KEY_LONGITUDE = "longitude"

    private const val CUSTOM_KEY_LATITUDE = "latitude"

    private const val CUSTOM_KEY_SCENE = "scene"

    private const val CUSTOM_KEY_AUTO_RETRY_FLAG = "auto_retry_flag"

    private const val CUSTOM_KEY_NEED_RETRY_FLAG = "need_retry_flag"

    /**
     * The pack and unpack cost keys are written only for non-null, non-negative durations.
     */
    private const val CUSTOM_KEY_PACK_HEAD_COST = "pack_head_cost"

    private const val CUSTOM_KEY_PACK_PB_FRAME_COST = "pack_pb_frame_cost"

    private const val CUSTOM_KEY_PACK_QMF_COST = "pack_qmf_cost"

    private const val CUSTOM_KEY_UNPACK_HEAD_COST = "unpack_head_cost"

    private const val CUSTOM_KEY_UNPACK_PB_FRAME_COST = "unpack_pb_frame_cost"

    private const val CUSTOM_KEY_UNPACK_QMF_COST = "unpack_qmf_cost"

    @JvmStatic
    fun convertRequest(
        pbNetworkRequest: VBPBNetworkRequest,
        extraMap: Map<String, String>?
    ): UniCmdRequest {
        // The timeout comes from the global VBPBTabConfig.cmdTimeoutDef for every request, while
        // the connect, read, write and DNS timeouts below come from the request itself.
        return UniCmdRequest().apply {
            cmd = pbNetworkRequest.cmd
            timeout = VBPBTabConfig.cmdTimeoutDef
            requestBody = pbNetworkRequest.requestBytes
            requestId = pbNetworkRequest.requestId
            requestTag = pbNetworkRequest.tag
            requestLimitEnable = pbNetworkRequest.isLimitEnable
            requestMark = pbNetworkRequest.requestMark
            requestHttpExtra = UniCmdRequest.RequestHttpExtra().apply {
                domain = pbNetworkRequest.domain
                url = pbNetworkRequest.url
                connTimeOutSeconds = pbNetworkRequest.connTimeOut
                readTimeOutSeconds = pbNetworkRequest.readTimeOut
                writeTimeOutSeconds = pbNetworkRequest.writeTimeOut
                dnsTimeOutSeconds = pbNetworkRequest.dnsTimeOut
                tryUseCellularNetwork = pbNetworkRequest.isTryUseCellularNetwork
                transportProtocolType = convertTransportProtocolType(pbNetworkRequest.protocolType)
                // The extra map is copied into a new mutable map of headers; a null extraMap
                // leaves requestHeaders null.
                requestHeaders = extraMap?.toMutableMap()
            }
            // The hit-trace flag goes into the constructor, and the custom trace entries are added
            // only when the map is non-null and non-empty, so bizTraceMap otherwise keeps whatever
            // the constructor gave it.
            tpsTraceExtra = UniCmdRequest.TpsTraceExtra(pbNetworkRequest.isHitTraceReport).apply {
                if (!pbNetworkRequest.customTraceMap.isNullOrEmpty()) {
                    bizTraceMap.putAll(pbNetworkRequest.customTraceMap)
                }
            }
        }
    }

    /**
     * Only QUIC maps to QUIC; every other VBPBProtocolType, present or added later, falls through
     * to TCP.
     */
    private fun convertTransportProtocolType(vbpbProtocolType: VBPBProtocolType): UniCmdHttpTransportProtocolType {
        return when (vbpbProtocolType) {
            VBPBProtocolType.QUIC -> UniCmdHttpTransportProtocolType.QUIC
            else -> UniCmdHttpTransportProtocolType.TCP
        }
    }

    /**
     * Each call returns a new anonymous callback that holds the given listener and forwards every
     * UniCmd response to it.
     */
    @JvmStatic
    fun convertCallback(pbNetworkListener: IVBPBNetworkListener): IUniCmdCallBack {
        return object : IUniCmdCallBack {
            override fun onCmdResponse(
                request: UniCmdRequest,
                response: UniCmdResponse,
                statistics: UniCmdStatistics
            ) {
                // 获取 VBPBReportInfo 并回调给上层。
                val reportInfo = VBPBReportManager.getInstance().getReportInfo(request.requestId)
                // The report info is fetched before the listener runs. The network and transport
                // report objects handed to the listener are built from statistics before
                // convertBusinessInfo adds business fields, so those fields appear only in the
                // statistics object, not in what the listener receives.
                pbNetworkListener.onRequestFinish(
                    convertNetworkError(response),
                    convertNetworkResponse(response, statistics)
                )
                // 回调处理完后上报
                convertBusinessInfo(reportInfo, statistics)
            }
        }
    }

    /**
     * An error object is built for every response, including successful ones; resultCode and
     * resultMsg pass through unchanged, so callers decide success from the code.
     */
    private fun convertNetworkError(response: UniCmdResponse): VBPBNetworkError {
        return VBPBNetworkError().apply {
            errorCode = response.resultCode
            errorCodeType = response.errorCodeType
            errorCodeType = response.errorCodeType
            errorDesc = response.resultMsg
        }
    }

    /**
     * The call time here is the whole solution cost. hostState and stateMachineState are set only
     * when httpExtra exists, and a null stateMachineState becomes an empty string; otherwise the
     * object's defaults stay.
     */
    @JvmStatic
    internal fun convertNetworkReportInfo(statistics: UniCmdStatistics): VBPBNetworkReportInfo {
        return VBPBNetworkReportInfo().apply {
            this.callTimeSpent = statistics.common.solutionCostMs
            val httpExtra = statistics.httpExtra
            if (httpExtra != null) {
                this.hostState = httpExtra.hostState
                this.stateMachineState = httpExtra.stateMachineState ?: ""
            }
        }
    }

    private fun convertNetworkResponse(
        response: UniCmdResponse,
        statistics: UniCmdStatistics
    ): VBPBNetworkResponse {
        // The response bytes are passed through as they are, and the two report objects are
        // derived from the same statistics.
        return VBPBNetworkResponse().apply {
            responseBytes = response.responseBody
            networkReportInfo = convertNetworkReportInfo(statistics)
            transportReportInfo = convertTransportReportInfo(statistics)
        }
    }

    /**
     * The common timings and target IP are always copied. The HTTP fields are copied only when
     * httpExtra is present. Note that callTimeSpent here is the transport cost, unlike the
     * solution cost used in convertNetworkReportInfo, and realReceiveEndTimeStamp comes from
     * realReceiveTimeStamp.
     */
    @JvmStatic
    fun convertTransportReportInfo(uniCmdStatistics: UniCmdStatistics): VBPBTransportReportInfo {
        return VBPBTransportReportInfo().apply {
            this.dnsTimeSpent = uniCmdStatistics.common.dnsCostMs
            this.socketConnTimeSpent = uniCmdStatistics.common.connCostMs
            this.tlsConnTimeSpent = uniCmdStatistics.common.sslCostMs
            this.requestTimeSpent = uniCmdStatistics.common.sendCostMs
            this.responseTimeSpent = uniCmdStatistics.common.recvCostMs
            this.queueUpTimeSpent = uniCmdStatistics.common.queueCostMs
            this.requestIp = uniCmdStatistics.common.targetIp
            val httpExtra = uniCmdStatistics.httpExtra
            if (httpExtra != null) {
                this.callTimeSpent = httpExtra.transportCostMs
                this.rttTimeSpent = httpExtra.rttCostMs
                this.realCallTimeSpent = httpExtra.realCallCostMs
                this.errorCode = httpExtra.transportErrCode
                this.errorMessage = httpExtra.transportErrMsg
                this.isHttps = httpExtra.isHttps
                this.requestDomain = httpExtra.requestDomain
                this.httpVersion = httpExtra.httpVersion
                this.realSendTimeStamp = httpExtra.realSendTimeStamp
                this.realReceiveEndTimeStamp = httpExtra.realReceiveTimeStamp
                this.realReceiveStartTimeStamp = httpExtra.realReceiveStartTimeStamp
                this.signalStrengthLevel = httpExtra.signalStrengthLevel
                this.retryTimes = httpExtra.retryTimes
                this.callStartTs = httpExtra.callStartTs
                this.callEndTs = httpExtra.callEndTs
            }
        }
    }

    /**
     * Mutates uniCmdStatistics in place. The domain-scheduling fields are filled whenever
     * httpExtra exists, even with no report info (srcDomain is then null). All business fields are
     * skipped when pbReportInfo is null.
     */
    @JvmStatic
    fun convertBusinessInfo(pbReportInfo: VBPBReportInfo?, uniCmdStatistics: UniCmdStatistics) {
        uniCmdStatistics.httpExtra?.let {
            it.enableDomainSche = VBPBTransInfoMgr.accessController.enableDomainSchedule()
            it.srcDomain = pbReportInfo?.srcDomain
            it.accControlTag = VBPBTransInfoMgr.accessController.controlTag
        }
        if (pbReportInfo == null) {
            return
        }
        uniCmdStatistics.common.backEndCostMs = pbReportInfo.serverRspCost
        uniCmdStatistics.common.requestLimitTime = pbReportInfo.limitTime
        // The business data type is stored through its toString form.
        uniCmdStatistics.businessExtra.busiProtocolType = pbReportInfo.busiDataType.toString()
        // An unpack error code takes precedence over the business code. For example, unpack 0 with
        // business 5 gives 5, and unpack -3 with business 5 gives -3.
        uniCmdStatistics.businessExtra.busiCode = if (pbReportInfo.unpackageErrorCode == 0) {
            pbReportInfo.businessErrCode
        } else {
            pbReportInfo.unpackageErrorCode
        }
        uniCmdStatistics.businessExtra.busiErrorType = pbReportInfo.businessErrType
        uniCmdStatistics.businessExtra.packCostMs = pbReportInfo.packageTimeSpent
        uniCmdStatistics.businessExtra.unPackCostMs = pbReportInfo.unpackageTimeSpent
        uniCmdStatistics.businessExtra.customKV.apply {
            // A cost of -1 adds no key, while a cost of 0 is written as "0".
            putNonNegLongToMap(this, CUSTOM_KEY_PACK_HEAD_COST, pbReportInfo.packageHeaderTimeSpent)
            putNonNegLongToMap(this, CUSTOM_KEY_PACK_PB_FRAME_COST, pbReportInfo.packagePBFrameTimeSpent)
            putNonNegLongToMap(this, CUSTOM_KEY_PACK_QMF_COST, pbReportInfo.packageQmfFrameTimeSpent)
            putNonNegLongToMap(this, CUSTOM_KEY_UNPACK_HEAD_COST, pbReportInfo.unpackageHeaderTimeSpent)
            putNonNegLongToMap(
                this,
                CUSTOM_KEY_UNPACK_PB_FRAME_COST,
                pbReportInfo.unpackagePBFrameTimeSpent
            )
            putNonNegLongToMap(this, CUSTOM_KEY_UNPACK_QMF_COST, pbReportInfo.unpackageQmfFrameTimeSpent)

            // Null or empty identifiers are left out, so a missing key means no value rather than
            // a blank one.
            putValidStringToMap(this, CUSTOM_KEY_QMF_CMD_ID, pbReportInfo.qmfCmdId)
            putValidStringToMap(this, CUSTOM_KEY_PB_CMD_ID, pbReportInfo.pbCmdId)
            putValidStringToMap(this, CUSTOM_KEY_CALLEE, pbReportInfo.callee)
            putValidStringToMap(this, CUSTOM_KEY_FUNC, pbReportInfo.func)
            putValidStringToMap(this, CUSTOM_KEY_SCENE, pbReportInfo.scene)

            // bucketId is the only numeric field written with no filter, so it is reported even
            // when zero or negative.
            this[CUSTOM_KEY_BUCKET_ID] = pbReportInfo.bucketId.toString()
            putTrueBoolToMap(this, CUSTOM_KEY_IS_LONG_LINK, pbReportInfo.isLongLink)

            // A coordinate of exactly 0.0 counts as absent and is not reported; any other value,
            // including a negative one, is written.
            if (pbReportInfo.longitude != 0.0) {
                this[CUSTOM_KEY_LONGITUDE] = pbReportInfo.longitude.toString()
            }

            if (pbReportInfo.latitude != 0.0) {
                this[CUSTOM_KEY_LATITUDE] = pbReportInfo.latitude.toString()
            }

            // Only a positive retry flag is written; zero and negative values add no key.
            if (pbReportInfo.autoRetryFlag > 0) {
                this[CUSTOM_KEY_AUTO_RETRY_FLAG] = pbReportInfo.autoRetryFlag.toString()
            }
            putTrueBoolToMap(this, CUSTOM_KEY_NEED_RETRY_FLAG, pbReportInfo.needRetryFlag)
        }
    }

    /**
     * Returns without touching the map for null or negative values, so an earlier entry under the
     * same key is kept.
     */
    private fun putNonNegLongToMap(map: MutableMap<String, String>, key: String, value: Long?) {
        if (value == null) {
            return
        }
        if (value < 0) {
            return
        }
        val valueStr = value.toString()
        map[key] = valueStr
    }

    /**
     * Writes "1" only for true; false and null leave the map untouched rather than writing "0".
     */
    private fun putTrueBoolToMap(map: MutableMap<String, String>, key: String, value: Boolean?) {
        if (value == null) {
            return
        }
        if (!value) {
            return
        }
        map[key] = "1"
    }

    /**
     * 若value为null或空串，不写入map；否则写入
     */
    private fun putValidStringToMap(map: MutableMap<String, String>, key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        // The isNullOrEmpty contract lets value be smart-cast to a non-null String here.
        map[key] = value
    }
}
