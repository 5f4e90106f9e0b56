/*
 * Builds, signs and posts the two JSON requests of the log-config exchange, then parses their
 * replies. Each method fills a request object with the client info, a fresh sequence number and
 * the shared server time. It serialises the object once, derives the signature payload from that
 * same JSON, and posts both to a fixed endpoint. getLogConfig passes IO and parse failures on to
 * its caller, while updateLogConfigStatus logs them and returns null.
 */
package com.tencent.tddiag.core

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ColorLogCmdInfo
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqGetLogConfig
import com.tencent.tddiag.protocol.ReqUpdateLogConfigStatus
import com.tencent.tddiag.protocol.RspGetLogConfig
import com.tencent.tddiag.protocol.RspUpdateLogConfigStatus
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.IOException

object ConfigHelper {

    private const val TAG = "tddiag.config"
    private const val CGI_GET_LOG_CONFIG = "log_config/trpc.rconfig.log_task_svr.GetLogConfigService/GetLogConfig"
    private const val CGI_UPDATE_LOG_CONFIG_STATUS = "log_config/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogConfigStatus"

    /**
     * Fetches the current log config and may throw, so callers must handle both exception types.
     * The caller's color state and last stored config version go into the request.
     */
    @Throws(IOException::class, JsonSyntaxException::class)
    fun getLogConfig(appId: String, appKey: String, clientInfo: ClientInfo, isColored: Boolean, version: String): RspGetLogConfig {
        return ReqGetLogConfig().also {
            it.clientInfo = clientInfo
            it.isColorState = isColored
            it.seq = RequestUtil.generateSequence()
            it.timestamp = RequestUtil.serverTime
            it.version = version
        }.let {
            val json = RequestUtil.toJson(it)
            // The signature and the request body come from the same json string, so the request
            // object must not be changed after serialising.
            val payload = RequestUtil.generateSignature(appId, appKey, json)
            LogUtil.i(TAG, "getLogConfig req=$json")
            val rsp = RequestUtil.postRequest(CGI_GET_LOG_CONFIG, payload, json)
            LogUtil.i(TAG, "getLogConfig rsp=$rsp")
            try {
                RequestUtil.fromJson(rsp, RspGetLogConfig::class.java)
            } catch (e: JsonSyntaxException) {
                // Rethrown with the raw response text added to the message so a malformed reply
                // can be read in the logs, but the original exception is not attached as the
                // cause.
                throw JsonSyntaxException(e.message + " rsp=" + rsp)
            }
        }
    }

    /**
     * Reports which color and pull-log tasks were handled. Either list may be null. Unlike
     * getLogConfig, a parse error here is not rewrapped, and any failure just yields null.
     */
    fun updateLogConfigStatus(appId: String, appKey: String, clientInfo: ClientInfo, colorInfo: ColorLogCmdInfo?, logInfos: List<PullLogCmdInfo>?): RspUpdateLogConfigStatus? {
        return try {
            ReqUpdateLogConfigStatus().also {
                it.clientInfo = clientInfo
                it.seq = RequestUtil.generateSequence()
                it.timestamp = RequestUtil.serverTime
                it.colorLogCmdInfo = colorInfo
                it.pullLogCmdInfos = logInfos
            }.let {
                val json = RequestUtil.toJson(it)
                val payload = RequestUtil.generateSignature(appId, appKey, json)
                LogUtil.i(TAG, "updateLogConfigStatus req=$json")
                val rsp = RequestUtil.postRequest(CGI_UPDATE_LOG_CONFIG_STATUS, payload, json)
                LogUtil.i(TAG, "updateLogConfigStatus rsp=$rsp")
                RequestUtil.fromJson(rsp, RspUpdateLogConfigStatus::class.java)
            }
        } catch (e: IOException) {
            LogUtil.e(TAG, "updateLogConfigStatus error", e)
            null
        } catch (e: JsonSyntaxException) {
            LogUtil.e(TAG, "updateLogConfigStatus error", e)
            null
        }
    }
}
