/*
 * Drives one command request from send to report. sendRequest records app and device state, may
 * attach a trace span and a tag header, and then sends through solutionProxy at once or after a
 * back-off delay, arming a coroutine timer set to the clamped timeout. Whichever comes first, the
 * proxy's onCmdResponse or the timer's onTimeout, delivers the result to the business callback,
 * and isResponseCalled under the object's monitor keeps that to a single delivery. A late real
 * response still updates the retry code cache and is reported under the timeout event name.
 * Reporting ends the trace span, samples by a configured ratio, may run a network probe after
 * timeouts or network errors, and flattens request, response and statistics into a string map with
 * nested JSON sections.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.google.gson.Gson
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdSolutionType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStringUtil
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Registers itself as the callback with the solution proxy, so every response passes through here
 * to be timed, logged and forwarded to uniCmdCallBack at most once. One instance serves one
 * request, and its index and send times are fixed when it is constructed.
 */
class UniCmdHandler (
    private val request: UniCmdRequest,
    private val uniCmdCallBack: IUniCmdCallBack,
    private val solutionProxy: IUniCmdSolutionProxy
): IUniCmdCallBack {

    companion object {
        private const val TAG = "UniCmdHandler"

        private const val UNI_CMD_SPAN_NAME = "uni_cmd_android"
        private const val TRACE_REPORT_BIZ_SEG = "biz."

        /**
         * Shared by all handlers, and each construction takes the next value, so sendIndex numbers
         * handlers in creation order within the process.
         */
        private val indexer = AtomicInteger(0)
        private const val NET_PROBE_SCENE = "UniCmd"

        /**
         * These bounds clamp request.timeout in realTimeout to between 100 ms and 100 s.
         */
        private const val MIN_REQUEST_TIMEOUT_MS = 100L
        private const val MAX_REQUEST_TIMEOUT_MS = 100 * 1000L

        /**
         * Header name under which the value from getTraceParent is attached when tracing is on.
         */
        private const val TPS_CONTEXT_KEY = "traceparent"

        // 0表示未探测
        private const val NET_WEAK_LEVEL_NOT_PROBE = "0"
        // 1表示弱网
        private const val NET_WEAK_LEVEL_WEAK = "1"
        // 2表示未弱网
        private const val NET_WEAK_LEVEL_NOT_WEAK = "2"

        /**
         * Key added to the tag header only when a back-off delay applies to this request.
         */
        private const val REQUEST_BACKOFF_DELAY_TIME = "delay_time"
        /**
         * Header that carries the joined tag string; buildExecuteExtra reads it back into
         * vb_req_exp_strategy.
         */
        private const val REQUEST_VB_REQUEST_TAG = "vb-request-tag"
    }

    /**
     * Example: a timeout of 30 becomes 100, 500000 becomes 100000 and 5000 stays 5000. This value
     * drives the timer and is reported as vb_timeout.
     */
    private val realTimeout = request.timeout.coerceAtLeast(MIN_REQUEST_TIMEOUT_MS).coerceAtMost(MAX_REQUEST_TIMEOUT_MS)
    private val sendIndex = indexer.getAndIncrement()
    /**
     * Prefixes the log lines so output from concurrent handlers can be told apart, e.g. "42|7" for
     * requestId 42 and sendIndex 7.
     */
    private val logMark = "${request.requestId}|${sendIndex}"
    private val requestLimitEnable = request.requestLimitEnable
    /**
     * Both send times are taken at construction, not at the actual send, so a back-off delay is
     * counted in uniCmdTotalCostMs.
     */
    private var sendTime = System.currentTimeMillis()
    private var sendTimeFromInit = UniCmdTimeUtil.getElapsedTimeFromInit()
    private var uniCmdTotalCostMs: Long = 0
    private var uniCmdCallbackCostMs: Long = 0 // 业务回调耗时，指的是onCmdResponse的耗时

    /**
     * Filled only by the probe callback in report; until it runs, netProbed stays false and
     * getWeakLevel reports not probed.
     */
    private var netProbeCode = 0
    private var netProbeIsWeakNet = false
    private var netProbeCost = 0L
    private var netProbed = false

    private var isResponseCalled = false // 超时后也会继续等待结果，所以这个字段来标识是否已经回调给业务

    /**
     * The pending timeout coroutine. It is cancelled when a real response arrives and cleared when
     * the timer fires.
     */
    private var delayTask: Job? = null
    /**
     * Set only by setTpsTraceBeforeSend and ended in reportTpsTrace.
     */
    private var span: IUniCmdSpan? = null

    // 超时失败或者错误码不为0，则标记为失败，由于bizCode只有在代理成功拿到response的时候才有，在回调前均视为成功，不影响最终结果
    private var isFailed = false
    /**
     * Lazy, so the ratio is looked up with whatever isFailed holds on first read, which happens in
     * report; later changes to isFailed do not change it.
     */
    private val reportRatio: Int by lazy {
        UniCmdTabConfigProxy.getRatio(request.cmd, isFailed).toInt()
    }
    /**
     * Samples one in reportRatio handlers: with a ratio of 10 it passes when nextInt(10) returns
     * 0, about 10% of the time, and a ratio of 0 or less never reports. It is evaluated once, so a
     * second report from the same handler follows the same decision.
     */
    private val hitReport: Boolean by lazy {
        reportRatio > 0 && reportRatio <= Int.MAX_VALUE && Random().nextInt(reportRatio) == 0
    }

    /**
     * Snapshot of app state taken in sendRequest. Rate-limited requests return before the
     * snapshot, so for them these stay false or zero.
     */
    private var isBackground = false
    private var isDevIdle = false
    private var isAppInact = false
    private var sleepSeconds = 0L
    private var wakeSeconds = 0L
    /**
     * Read from the request before resetDnsTimeout may zero it there, so the configured value is
     * still reported.
     */
    private var dnsTimeoutCfg = 0L

    @Synchronized
    override fun onCmdResponse(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        uniCmdTotalCostMs = UniCmdTimeUtil.getElapsedTimeFromInit() - sendTimeFromInit
        UniCmdLog.i(TAG, "onCmdResponse:$logMark, code:${response.resultCode}, cost:$uniCmdTotalCostMs responsed:$isResponseCalled")

        // Cancelling here stops a pending timer from firing onTimeout after a real result has been
        // delivered.
        delayTask?.cancel()

        collectStatistics(response, statistics)
        val isTimeout = responseBusiness(request, response, statistics)

        updateCodeCache(request, statistics, response)

        // Set after delivery and before report, so sampling sees the outcome; a nonzero busiCode
        // counts as failure even when resultCode is 0.
        isFailed = response.resultCode != 0 || statistics.businessExtra.busiCode != 0
        report(if(isTimeout) "vb_uni_cmd_timeout" else "vb_uni_cmd", request, response, statistics)
    }

    /**
     * Stores the outcome in UniCmdRetryManager's last-code cache, keyed by the API derived from
     * domain and requestMark. A transport failure overrides the business code: resultCode -2001
     * with busiCode 0 stores -2001 along with the response's errorCodeType.
     */
    private fun updateCodeCache(request: UniCmdRequest, statistics: UniCmdStatistics, response: UniCmdResponse) {
        val requestMark = request.requestMark
        val domain = request.requestHttpExtra?.domain
        val requestAPI = UniCmdStringUtil.getRequestApi(domain, requestMark)
        var bizCode = statistics.businessExtra.busiCode
        var bizErrType = statistics.businessExtra.busiErrorType
        val resultCode = response.resultCode
        if(resultCode != 0) {
            bizCode = resultCode
            bizErrType = response.errorCodeType
        }
        UniCmdLog.d(TAG, "requestAPI: $requestAPI, bizCode: $bizCode, bizErrType: $bizErrType")
        // A null error type is stored as an empty string.
        UniCmdRetryManager.updateLastRequestCodeCache(requestAPI, UniCmdResponseCode(bizCode, bizErrType ?: ""))
    }

    /**
     * Delivers to the business at most once per handler and times only the business callback into
     * uniCmdCallbackCostMs. Returns the previous isResponseCalled, so true tells the caller that
     * this call delivered nothing.
     */
    private fun responseBusiness(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics): Boolean {
        val alreadyResponse = isResponseCalled
        if (!alreadyResponse) {
            isResponseCalled = true
            val startTimeMs = UniCmdTimeUtil.getCurTime()
            uniCmdCallBack.onCmdResponse(request, response, statistics)
            uniCmdCallbackCostMs = UniCmdTimeUtil.getElapsedTimeFrom(startTimeMs)
            UniCmdLog.i(TAG, "responseBusiness:$logMark, code:${response.resultCode}, cost:$uniCmdCallbackCostMs, request:$request, response:$response, statistics:$statistics")
        }
        return alreadyResponse
    }

    /**
     * Runs from the timer coroutine after realTimeout. If a response was already delivered it does
     * nothing; otherwise it answers the business with a synthetic failure and reports it as
     * vb_uni_cmd. The handler stays registered with the proxy, so a later real response still
     * arrives in onCmdResponse.
     */
    @Synchronized
    fun onTimeout() {
        uniCmdTotalCostMs = UniCmdTimeUtil.getElapsedTimeFromInit() - sendTimeFromInit
        UniCmdLog.i(TAG, "onTimeout:$logMark, cost:$uniCmdTotalCostMs, responsed:$isResponseCalled")

        // The timer has already finished, so nothing is left to cancel.
        delayTask = null
        if (isResponseCalled) {
            return
        }

        isFailed = true
        val response = UniCmdResponse()
        // isNeedNetProbe checks for this same code, so a sampled timeout report triggers a network
        // probe.
        response.resultCode = -2001
        response.errorCodeType = "009"
        response.resultMsg = "cmd force timeout"
        response.uniCmdSolutionType = solutionProxy.getSolutionType()
        // Fresh statistics carry no transport figures; collectStatistics fills in the common
        // fields.
        val statistics = UniCmdStatistics()

        collectStatistics(response, statistics)
        responseBusiness(request, response, statistics)
        report("vb_uni_cmd", request, response, statistics)
    }

    /**
     * Used by sendRequest when requestLimitEnable is set: nothing is sent and no timer is armed.
     * The business gets a synthetic failure at once on the caller's thread, and the cost and
     * app-state fields are still at their defaults of 0 and false.
     */
    @Synchronized
    fun onRequestLimit() {
        isFailed = true
        val response = UniCmdResponse()
        response.resultCode = -1010
        response.errorCodeType = "009"
        response.resultMsg = "网络请求频率过快，请稍后再试~"
        response.uniCmdSolutionType = solutionProxy.getSolutionType()
        val statistics = UniCmdStatistics()

        collectStatistics(response, statistics)
        responseBusiness(request, response, statistics)
        report("vb_uni_cmd", request, response, statistics)
    }

    /**
     * Overwrites the common fields the proxy cannot know: payload sizes, solution type, total cost
     * and the state snapshot. A null body counts as size 0.
     */
    private fun collectStatistics(response: UniCmdResponse, statistics: UniCmdStatistics) {
        statistics.common.requestSize = request.requestBody?.size ?: 0
        statistics.common.responseSize = response.responseBody?.size ?: 0
        statistics.common.uniCmdSolutionType = solutionProxy.getSolutionType()
        statistics.common.uniCmdCostMs = uniCmdTotalCostMs
        statistics.common.isBackground = isBackground
        statistics.common.isDevIdle = isDevIdle
        statistics.common.isAppInact = isAppInact
        statistics.common.procSleepSeconds = sleepSeconds
        statistics.common.procWakeSeconds = wakeSeconds
    }

    /**
     * Launches on UniCmdExecutor's scope. Cancelling the Job during delay ends it there, and the
     * isActive check covers a cancellation that lands right after the delay.
     */
    private fun generateDelayTask(): Job {
        return UniCmdExecutor.getCoroutineScope().launch {
            delay(realTimeout)
            // 判断协程是否已经被取消了
            if (isActive) {
                onTimeout()
            }
        }
    }

    /**
     * Builds the vb_http_extra JSON object from request settings and the proxy's HTTP statistics.
     * Flags appear only when true, as "1", and null or empty values are left out. Engine details
     * are added only when enableHttpEngine is true, and each race delay only when its race flag is
     * on.
     */
    private fun buildHttpExtra(request: UniCmdRequest, statistics: UniCmdStatistics): String {
        val httpExtra = LinkedHashMap<String, String>()
        putValidStringToMap(httpExtra, "url", request.requestHttpExtra?.url)
        putTrueBoolToMap(httpExtra, "retry_enable", request.requestHttpExtra?.retryEnable)
        putTrueBoolToMap(httpExtra, "use_cell", request.requestHttpExtra?.tryUseCellularNetwork)
        putTrueBoolToMap(httpExtra, "is_https", statistics.httpExtra?.isHttps)
        putValidStringToMap(httpExtra, "http_ver", statistics.httpExtra?.httpVersion)
        putValidIntToMap(httpExtra, "host_state", statistics.httpExtra?.hostState)
        putValidStringToMap(httpExtra, "state_machine_state", statistics.httpExtra?.stateMachineState)
        putTrueBoolToMap(httpExtra, "enable_domain_sche", statistics.httpExtra?.enableDomainSche)
        putValidStringToMap(httpExtra, "src_domain", statistics.httpExtra?.srcDomain)
        putValidStringToMap(httpExtra, "acc_control_tag", statistics.httpExtra?.accControlTag)
        // DNS settings are reported only when the request carried a positive dnsTimeOutSeconds,
        // which toLong truncated; for example, 2.5 became 2.
        if (dnsTimeoutCfg > 0) {
            putPositiveLongToMap(httpExtra, "dns_timeout_cfg", dnsTimeoutCfg)
            putTrueBoolToMap(httpExtra, "dns_timeout_reset", UniCmdTabConfigProxy.resetDnsTimeoutCfg)
        }
        // httpengine 情况额外上报
        putTrueBoolToMap(httpExtra, "enable_http_engine", statistics.httpExtra?.enableHttpEngine)
        if(statistics.httpExtra?.enableHttpEngine == true){
            putValidIntToMap(httpExtra, "he_http_dns_mode", statistics.httpExtra?.heHttpDnsMode)
            putTrueBoolToMap(httpExtra, "he_domain_enable_http_dns", statistics.httpExtra?.heDomainEnableHttpDns)
            putTrueBoolToMap(httpExtra, "he_domain_enable_nac", statistics.httpExtra?.heDomainEnableNac)
            putValidIntToMap(httpExtra, "he_http_dns_ip_num", statistics.httpExtra?.heHttpDnsIpNum)
            putValidIntToMap(httpExtra, "he_nac_ip_num", statistics.httpExtra?.heNacIpNum)

            putTrueBoolToMap(httpExtra, "he_enable_v4v6_race", statistics.httpExtra?.heEnableV4V6Race)
            if(statistics.httpExtra?.heEnableV4V6Race == true) {
                putNonNegLongToMap(httpExtra, "he_v4v6_race_delay", statistics.httpExtra?.heV4V6RaceDelay)
            }

            putTrueBoolToMap(httpExtra, "he_enable_ip_race", statistics.httpExtra?.heEnableIpRace)
            if(statistics.httpExtra?.heEnableIpRace == true) {
                putNonNegLongToMap(httpExtra, "he_ip_race_delay", statistics.httpExtra?.heIpRaceDelay)
            }
        }
        // LinkedHashMap keeps insertion order, so the keys appear in the JSON in the order they
        // were added.
        return Gson().toJson(httpExtra)
    }

    /**
     * Process-level context for vb_base_extra: process name, main-process flag and the exchanger
     * config flag.
     */
    private fun buildBaseExtra(): String {
        val baseExtra = LinkedHashMap<String, String>()
        putValidStringToMap(baseExtra, "proc_name", UniCmdProcessHelper.processName)
        putTrueBoolToMap(baseExtra, "is_main_proc", UniCmdProcessHelper.isMainProcess)
        putTrueBoolToMap(baseExtra, "exchanger_enable", UniCmdTabConfigProxy.enableExchanger)

        return Gson().toJson(baseExtra)
    }

    /**
     * Request-level context for vb_cmd_extra: domain and the multi-send flag.
     */
    private fun buildCmdExtra(request: UniCmdRequest): String {
        val cmdExtra = LinkedHashMap<String, String>()
        putValidStringToMap(cmdExtra, "domain", request.requestHttpExtra?.domain)
        putTrueBoolToMap(cmdExtra, "multi_send_enable", request.multiSendEnable)

        return Gson().toJson(cmdExtra)
    }

    /**
     * Copies the business's custom key-values as they are, without the empty-value filtering the
     * other sections use.
     */
    private fun buildBusinessExtra(statistics: UniCmdStatistics): String {
        val businessExtra = LinkedHashMap<String, String>()
        businessExtra.putAll(statistics.businessExtra.customKV)
        return Gson().toJson(businessExtra)
    }

    /**
     * Collects per-phase timings and execution context into vb_execute_extra. The cost fields keep
     * 0 and drop negative values, while the sleep, wake and probe durations drop 0 as well.
     */
    private fun buildExecuteExtra(request: UniCmdRequest, statistics: UniCmdStatistics): String {
        val executeExtra = LinkedHashMap<String, String>()
        putNonNegLongToMap(executeExtra, "solution_total_cost", statistics.common.solutionCostMs)
        putNonNegLongToMap(executeExtra, "dns_cost", statistics.common.dnsCostMs)
        putNonNegLongToMap(executeExtra, "conn_cost", statistics.common.connCostMs)
        putNonNegLongToMap(executeExtra, "ssl_cost", statistics.common.sslCostMs)
        putNonNegLongToMap(executeExtra, "queue_cost", statistics.common.queueCostMs)
        putNonNegLongToMap(executeExtra, "send_cost", statistics.common.sendCostMs)
        putNonNegLongToMap(executeExtra, "backend_cost", statistics.common.backEndCostMs)
        putNonNegLongToMap(executeExtra, "first_byte_cost", statistics.common.firstByteCostMs)
        putNonNegLongToMap(executeExtra, "recv_cost", statistics.common.recvCostMs)
        putValidStringToMap(executeExtra, "target_ip_scr", statistics.common.targetIpSrc)
        putValidStringToMap(executeExtra, "trans_protocol", statistics.common.transProtocol)
        putNonNegLongToMap(executeExtra, "request_limit_time", statistics.common.requestLimitTime)
        putTrueBoolToMap(executeExtra, "is_bg", statistics.common.isBackground)
        putTrueBoolToMap(executeExtra, "dev_idle", statistics.common.isDevIdle)
        putTrueBoolToMap(executeExtra, "app_inact", statistics.common.isAppInact)
        putPositiveLongToMap(executeExtra, "sleep_period", statistics.common.procSleepSeconds)
        putPositiveLongToMap(executeExtra, "wake_period", statistics.common.procWakeSeconds)
        putPositiveLongToMap(executeExtra, "net_probe_cost", netProbeCost)
        putValidStringToMap(executeExtra, "request_mark", request.requestMark)
        putNonNegLongToMap(executeExtra, "vb_req_delay_time", request.requestDelayTime)
        putValidIntToMap(executeExtra, "vb_req_delay_code", request.requestDelayCode)
        putValidStringToMap(executeExtra, "vb_req_delay_code_type", request.requestDelayCodeType)
        putValidStringToMap(executeExtra, "vb_req_exp_strategy", request.requestHttpExtra?.requestHeaders?.get(
            REQUEST_VB_REQUEST_TAG))
        // Merged as they are, so a key here replaces an earlier entry with the same name.
        statistics.httpExtra?.quicStatMap?.let {
            executeExtra.putAll(it)
         }
        putTrueBoolToMap(executeExtra, "use_quic_client", statistics.httpExtra?.useQuicClient)
        // Lists are joined with a trailing separator, e.g. [a, b] becomes "a|b|"; an empty or null
        // list gives "" and is left out.
        putValidStringToMap(executeExtra, "dns_ip_list", getStringFromList(statistics.httpExtra?.dnsIpList))
        putValidStringToMap(executeExtra, "conn_ip_list", getStringFromList(statistics.httpExtra?.connIpList))

        return Gson().toJson(executeExtra)
    }

    /**
     * Flattens everything into the string map sent as one report event, which reportTpsTrace also
     * uses as span attributes. Nested sections are JSON strings. The business code follows the
     * same override as updateCodeCache: a nonzero resultCode replaces busiCode and the error type.
     */
    private fun buildReportData(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics): MutableMap<String, String> {
        val data = LinkedHashMap<String, String>()
        putValidStringToMap(data,"vb_appid", UniCmdBaseInfo.getAppId())
        data["vb_base_extra"] = buildBaseExtra()
        putValidStringToMap(data,"vb_cmd", request.cmd)
        data["vb_request_id"] = request.requestId.toString()
        putValidStringToMap(data,"vb_traceId", request.traceId)
        data["vb_timeout"] = realTimeout.toString()
        // Requires priority and solutionStrategy to be set on the request; !! throws if either is
        // null.
        data["vb_priority"] = request.priority!!.index.toString()
        data["vb_busi_retry_index"] = request.busiRetryIndex.toString()
        data["vb_cmd_extra"] = buildCmdExtra(request)
        data["vb_solution_strategy"] = request.solutionStrategy!!.index.toString()
        data["vb_solution_used"] = response.uniCmdSolutionType.type
        data["vb_ret_code"] = response.resultCode.toString()
        putValidStringToMap(data,"vb_err_type", response.errorCodeType)

        putNonNegIntToMap(data,"vb_upstream_size", statistics.common.upStreamSize)
        putNonNegIntToMap(data,"vb_downstream_size", statistics.common.downStreamSize)
        putNonNegIntToMap(data,"vb_request_size", statistics.common.requestSize)
        putNonNegIntToMap(data,"vb_response_size", statistics.common.responseSize)
        putValidIntToMap(data,"vb_net_type", UniCmdNetProbeProxy.getNetType())
        putValidStringToMap(data,"vb_clientIp", statistics.common.clientIp)
        putValidStringToMap(data,"vb_targetIp", statistics.common.targetIp)
        putValidStringToMap(data,"vb_ip_type", getIpType(statistics.common.clientIp, statistics.common.targetIp))
        data["vb_total_cost"] = uniCmdTotalCostMs.toString()
        data["vb_callback_cost"] = uniCmdCallbackCostMs.toString()
        data["vb_send_time"] = sendTime.toString()
        data["vb_send_rel_time"] = sendTimeFromInit.toString()
        data["vb_send_index"] = sendIndex.toString()
        data["vb_execute_extra"] = buildExecuteExtra(request, statistics)
        data["vb_http_extra"] = buildHttpExtra(request, statistics)

        putValidStringToMap(data,"vb_busi_proto_type", statistics.businessExtra.busiProtocolType)
        var bizCode = statistics.businessExtra.busiCode
        var bizErrType = statistics.businessExtra.busiErrorType
        val resultCode = response.resultCode
        if(resultCode != 0) {
            bizCode = resultCode
            bizErrType = response.errorCodeType
        }
        data["vb_business_code"] = bizCode.toString()
        putValidStringToMap(data, "vb_business_error_type", bizErrType)
        putNonNegLongToMap(data, "vb_pack_cost", statistics.businessExtra.packCostMs)
        putNonNegLongToMap(data, "vb_unpack_cost", statistics.businessExtra.unPackCostMs)
        data["vb_business_extra"] = buildBusinessExtra(statistics)

        // 网络相关字段
        data["vb_net_probe_code"] = netProbeCode.toString()
        data["vb_net_weak_level"] = getWeakLevel()

        data["vb_report_ratio"] = reportRatio.toString()
        return data
    }

    /**
     * Skips null and empty strings, so absent text fields do not appear at all.
     */
    private fun putValidStringToMap(map: MutableMap<String, String>, key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        map[key] = value
    }

    /**
     * Records only true, as "1"; false and null are both left out.
     */
    private fun putTrueBoolToMap(map: MutableMap<String, String>, key: String, value: Boolean?) {
        if (value == true) {
            map[key] = "1"
        }
    }

    /**
     * Keeps 0 and drops null and negative values.
     */
    private fun putNonNegLongToMap(map: MutableMap<String, String>, key: String, value: Long?) {
        if (value == null || value < 0) {
            return
        }
        map[key] = value.toString()
    }

    /**
     * Same rule as the Long version: 0 is kept, null and negative values are dropped.
     */
    private fun putNonNegIntToMap(map: MutableMap<String, String>, key: String, value: Int?) {
        if (value == null || value < 0) {
            return
        }
        map[key] = value.toString()
    }

    /**
     * Skips only null; 0 and negative values are recorded.
     */
    private fun putValidIntToMap(map: MutableMap<String, String>, key: String, value: Int?) {
        if (value == null) {
            return
        }
        map[key] = value.toString()
    }

    /**
     * Drops 0 as well as null and negative values.
     */
    private fun putPositiveLongToMap(map: MutableMap<String, String>, key: String, value: Long?) {
        if (value == null || value <= 0) {
            return
        }
        map[key] = value.toString()
    }

    /**
     * netProbed is set only in the probe callback. A probe is requested for the synthetic timeout
     * code -2001 or for any nonzero code the proxy classifies as a network error.
     */
    private fun isNeedNetProbe(response: UniCmdResponse): Boolean {
        return !netProbed && (response.resultCode == -2001 || (response.resultCode != 0 && solutionProxy.isNetworkError(response.resultCode)))
    }

    /**
     * Entry point, to be called once per handler. Returns 0 on the rate-limited and back-off
     * paths, since the real send happens later or not at all; otherwise returns what the proxy's
     * sendCmdRequest returns. Order matters: dnsTimeoutCfg is read before resetDnsTimeout clears
     * it, and the trace and tag headers are written into the request before it is handed over.
     */
    fun sendRequest(): Int {
        UniCmdLog.i(TAG, "requestLimitEnable:$requestLimitEnable")
        if (requestLimitEnable) {
            onRequestLimit()
            return 0
        }
        isBackground = UniCmdAppStateProxy.isAppBackground()
        isDevIdle = UniCmdNetProbeProxy.isDeviceIdleMode()
        isAppInact = UniCmdNetProbeProxy.isAppInactive()
        // Integer division by 1000 floors, e.g. 2999 becomes 2.
        sleepSeconds = UniCmdNetProbeProxy.getLastSleepPeriod() / 1000
        wakeSeconds = UniCmdNetProbeProxy.getAppWakeUpPeriod() / 1000
        dnsTimeoutCfg = request.requestHttpExtra?.dnsTimeOutSeconds?.toLong()?: 0
        UniCmdLog.i(TAG, "sendRequest:${logMark}, $request, isBackground:${isBackground}, isDevIdle:${isDevIdle}, isAppInact:${isAppInact}, sleepSeconds:${sleepSeconds}, wakeSeconds:${wakeSeconds}, exchanger:${UniCmdTabConfigProxy.enableExchanger}, dnsTimeoutCfg:${dnsTimeoutCfg}, dnsTimeoutReset:${UniCmdTabConfigProxy.resetDnsTimeoutCfg}")
        resetDnsTimeout()
        setTpsTraceBeforeSend()

        // Stored on the request before the header is built, so setRequestHeaderTagInfo can include
        // it and buildExecuteExtra can report it.
        val delayTime = UniCmdRetryManager.getHitRetryCacheDelayTime(request)
        request.requestDelayTime = delayTime
        setRequestHeaderTagInfo()
        UniCmdLog.i(TAG, "sendRequest:${logMark}, ${request}")
        if(delayTime != 0L) {
            // 命中指数退避，需要设置超时时间
            return retryDelayRequest(delayTime)
        }

        // The timer is armed before sending, so even a proxy that answers synchronously finds it
        // and cancels it in onCmdResponse.
        delayTask = generateDelayTask()
        return solutionProxy.sendCmdRequest(request, this)
    }

    /**
     * Defers both the timer and the send by the back-off delay, so realTimeout counts from the
     * delayed send rather than from sendRequest. Returns 0 at once because the proxy's result is
     * not yet known.
     */
    private fun retryDelayRequest(delayTimeMills: Long) : Int {
        UniCmdExecutor.getCoroutineScope().launch {
            delay(delayTimeMills)
            delayTask = generateDelayTask()
            solutionProxy.sendCmdRequest(request, this@UniCmdHandler)
        }
        return 0
    }

    /**
     * Joins the configured tags and any back-off delay into one header value and sets it only when
     * the result is not blank, creating the header map if needed. With no tags and no delay, the
     * request is left untouched.
     */
    private fun setRequestHeaderTagInfo() {
        // 设置指令头信息，格式：k1=v1&k2=v2
        val reqDelayTime = request.requestDelayTime
        val tagInfoMap = LinkedHashMap(UniCmdTabConfigProxy.getRequestHeaderTagInfoMap())
        if(reqDelayTime != 0L) {
            // Written into a per-request copy so that it is included in the joined header below.
            tagInfoMap[REQUEST_BACKOFF_DELAY_TIME] = reqDelayTime.toString()
        }
        // Each entry renders as key=value. For example, k=v&delay_time=2000.
        val headTagInfoStr = tagInfoMap.entries.joinToString("&")
        if(headTagInfoStr.isBlank().not()){
            buildRequestHttpExtra()
            request.requestHttpExtra!!.requestHeaders!!.put(REQUEST_VB_REQUEST_TAG, headTagInfoStr)
        }
    }

    /**
     * Passes every event to reportTpsTrace before the sampling check, then returns for unsampled
     * handlers. Sampled reports go out at once or wait for the probe, in which case doReport runs
     * later from the probe callback, possibly after this method has returned.
     */
    private fun report(eventName: String, request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        UniCmdLog.i(TAG, "report:$logMark, hit:$hitReport, code:${response.resultCode}, bizCode:${statistics.businessExtra.busiCode} ratio:$reportRatio")
        reportTpsTrace(eventName, request, response, statistics)

        if(!hitReport) {
            return
        }

        if(isNeedNetProbe(response)) {
            UniCmdLog.i(TAG, "probe:$logMark")
            val startTime = UniCmdTimeUtil.getCurTime()
            UniCmdNetProbeProxy.probe(NET_PROBE_SCENE, object :IUniCmdNetProbeCallback {
                override fun onProbeFinish(resultCode: Int, isWeakNet: Boolean) {
                    netProbeCode = resultCode
                    netProbeIsWeakNet = isWeakNet
                    netProbed = true
                    netProbeCost = UniCmdTimeUtil.getElapsedTimeFrom(startTime)
                    UniCmdLog.i(TAG, "probe finish:$logMark, netProbeCode:$netProbeCode, isWeakNet:$netProbeIsWeakNet, netProbeCost:$netProbeCost")
                    doReport(eventName, request, response, statistics)
                }
            })
        } else {
            doReport(eventName, request, response, statistics)
        }
    }

    private fun getWeakLevel(): String {
        // Returns the not-probed level until a probe callback has set netProbed.
        return if (netProbed) { if(netProbeIsWeakNet) NET_WEAK_LEVEL_WEAK else NET_WEAK_LEVEL_NOT_WEAK} else NET_WEAK_LEVEL_NOT_PROBE
    }

    /**
     * The map is built only when a reporter is registered; with none, the event is dropped without
     * a log line.
     */
    private fun doReport(eventName: String, request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        UniCmdReporter.getReporter()?.run {
            val data = buildReportData(request, response, statistics)
            UniCmdLog.i(TAG, "doReport:$logMark, eventName:$eventName, data:$data")
            report(eventName, data)
        }
    }

    /**
     * Delegates to IpAddressUtil, which gets both addresses, and reports its type string.
     */
    private fun getIpType(clientIp: String?, targetIp: String?): String {
        return IpAddressUtil.getIpType(clientIp, targetIp).type
    }

    private fun getStringFromList(list: List<String>?): String {
        list?.let {
            val sb = StringBuilder()
            for (string in list) {
                sb.append(string).append("|")
            }
            return sb.toString()
        }
        // A null list yields "", which putValidStringToMap then leaves out.
        return ""
    }

    /**
     * Starts a span only when the request opted into trace reporting and the solution is HTTP,
     * naming it after the cmd or the default span name. Any exception is logged and swallowed, so
     * a tracing failure does not stop sendRequest.
     */
    private fun setTpsTraceBeforeSend() {
        try {
            val traceReportEnable = request.tpsTraceExtra?.hitTraceReport ?: false
            if (!traceReportEnable) {
                return
            }
            if (solutionProxy.getSolutionType() != UniCmdSolutionType.UniCmdSolutionTypeHttp) {
                return
            }

            val span = UniCmdTpsProxy.startSpan(request.cmd ?: UNI_CMD_SPAN_NAME)
            if (span != null) {
                // Stored even if the header value cannot be built, so reportTpsTrace still ends
                // the span.
                this.span = span
                buildRequestHttpExtra()
                val traceParentVal = getTraceParent(span)
                if (traceParentVal != null) {
                    request.requestHttpExtra!!.requestHeaders!!.put(TPS_CONTEXT_KEY, traceParentVal)
                }
            }
        } catch (e: Throwable) {
            UniCmdLog.e(TAG, "setTpsTraceBeforeSend err, $e")
        }
    }

    /**
     * Copies every report field onto the span, then the business trace fields under the "biz."
     * prefix, skipping null values from bizTraceMap. The span ends once: the timeout path reports
     * vb_uni_cmd and ends it, and the late response that follows uses vb_uni_cmd_timeout and is
     * skipped here.
     */
    private fun reportTpsTrace(eventName: String, request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        if (eventName != "vb_uni_cmd") {
            return
        }

        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val span = span
        if (span != null) {
            val data = buildReportData(request, response, statistics)
            for ((key, value) in data) {
                span.addAttr(key, value)
            }

            request.tpsTraceExtra?.bizTraceMap?.let {
                for ((key, value) in it) {
                    if (value != null) {
                        span.addAttr(TRACE_REPORT_BIZ_SEG + key, value)
                    }
                }
            }

            statistics.businessExtra.customTraceKV.forEach { (key, value) ->
                span.addAttr(TRACE_REPORT_BIZ_SEG + key, value)
            }
            span.endSpan()
        }
    }

    /**
     * When the config flag is on, clears any per-request DNS timeout before sending; dnsTimeoutCfg
     * already holds the original value for reporting.
     */
    private fun resetDnsTimeout() {
        if (UniCmdTabConfigProxy.resetDnsTimeoutCfg) {
            request.requestHttpExtra?.let {
                it.dnsTimeOutSeconds = 0.0
            }
        }
    }

    /**
     * Builds a W3C trace-context traceparent value made of version 00, trace id, span id and flags
     * 01. Returns null if the span cannot supply its ids, and the header is then skipped.
     */
    private fun getTraceParent(span: IUniCmdSpan): String? {
        return try {
            val traceId = span.getTraceId()
            val spanId = span.getSpanId()
            "00-${traceId}-${spanId}-01"
        } catch (e: Throwable) {
            UniCmdLog.e(TAG, "getTraceParent err, $e")
            null
        }
    }

    /**
     * Makes sure the extra and its header map both exist, so callers can use !! right after.
     * Existing objects are kept, so headers already set on the request stay.
     */
    private fun buildRequestHttpExtra() {
        if (request.requestHttpExtra == null) {
            request.requestHttpExtra = UniCmdRequest.RequestHttpExtra()
        }
        if (request.requestHttpExtra!!.requestHeaders == null) {
            request.requestHttpExtra!!.requestHeaders = LinkedHashMap()
        }
    }
}
