/*
 * Describes one command request: its payload, command name, identifiers, timeout, priority, retry
 * and strategy settings, optional HTTP, WNS and trace extras, and limit and delay fields. Every
 * property has a default, so callers can build an instance with named arguments and change it
 * later through the mutable vars. The toString overrides give log text that shows the body size
 * and enum indexes instead of raw bytes.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * Because requestBody is a ByteArray in a data class, the generated equals and hashCode compare
 * that array by reference, not by content. The nullable enums default to the normal priority and
 * the default strategy.
 */
data class UniCmdRequest(
    var requestBody: ByteArray? = null,
    var cmd: String? = "",
    var requestId: Int = 0,


    var requestTag: String? = "",
    var traceId: String? = "",


    var timeout: Long = 30000,
    var priority: UniCmdPriority? = UniCmdPriority.UniCmdPriorityNormal,
    var multiSendEnable: Boolean = false,


    var busiRetryIndex: Int = 0,
    var solutionStrategy: UniCmdSolutionStrategy? = UniCmdSolutionStrategy.UniCmdSolutionStrategyDefault,


    var requestHttpExtra: RequestHttpExtra? = null,
    var requestWnsExtra: RequestWnsExtra? = null,
    var tpsTraceExtra: TpsTraceExtra? = null,


    var requestLimitEnable: Boolean = false,
    var requestMark: String? = "",
    var requestDelayTime: Long? = 0,
    var requestDelayCode: Int? = 0,
    var requestDelayCodeType: String? = "",
) {

    // Logs only the body length, and the enum indexes instead of the enum names.
    override fun toString(): String {
        // Both priority and solutionStrategy are dereferenced with ?., so a null value of either
        // is logged as null, since both properties accept null.
        return "UniCmdRequest(requestBody=${requestBody?.size}, " +
            "cmd=$cmd, " +
            "requestId=$requestId, " +
            "requestTag=$requestTag, " +
            "traceId=$traceId, " +
            "timeout=$timeout, " +
            "priority=${priority?.index}, " +
            "multiSendEnable=$multiSendEnable, " +
            "busiRetryIndex=$busiRetryIndex, " +
            "solutionStrategy=${solutionStrategy?.index}, " +
            "requestHttpExtra=$requestHttpExtra, " +
            "requestWnsExtra=$requestWnsExtra)" +
            "tpsTraceExtra=$tpsTraceExtra, " +
            "requestLimitEnable=$requestLimitEnable, " +
            "requestMark=$requestMark, " +
            "requestDelayTime=$requestDelayTime, " +
            "requestDelayCode=$requestDelayCode, " +
            "requestDelayCodeType=$requestDelayCodeType)"
    }

    /**
     * HTTP-only options, with one map for single-value headers and another for multi-value
     * headers. The connect, read, write and DNS timeouts default to 0.0, and the defaults are
     * POST, BINARY content and TCP transport.
     */
    data class RequestHttpExtra(
        var requestHeaders: MutableMap<String, String>? = null,
        var requestMultiValueHeaders: Map<String, List<String>>? = null,
        var domain: String? = null,
        var url: String? = null,
        var retryEnable: Boolean = false,
        var method: UniCmdHttpMethod? = UniCmdHttpMethod.POST,
        var contentType: UniCmdHttpRequestContentType? = UniCmdHttpRequestContentType.BINARY,
        var transportProtocolType: UniCmdHttpTransportProtocolType? = UniCmdHttpTransportProtocolType.TCP,
        var connTimeOutSeconds: Double = 0.0,
        var readTimeOutSeconds: Double = 0.0,
        var writeTimeOutSeconds: Double = 0.0,
        var dnsTimeOutSeconds: Double = 0.0,
        var tryUseCellularNetwork: Boolean = false,
    ) {

        /**
         * Unlike method, transportProtocolType is written through its own toString rather than its
         * index.
         */
        override fun toString(): String {
            // method is shown as null if it was set to null. contentType and the connect, read and
            // write timeouts are left out of this string.
            return "RequestHttpExtra(requestHeaders=$requestHeaders, " +
                "requestMultiValueHeaders=$requestMultiValueHeaders, " +
                "domain=$domain, " +
                "url=$url, " +
                "retryEnable=$retryEnable, " +
                "method=${method?.index}, " +
                "transportProtocolType=$transportProtocolType, " +
                "tryUseCellularNetwork=$tryUseCellularNetwork)" +
                "dnsTimeOutSeconds=$dnsTimeOutSeconds"
        }
    }

    /**
     * Holds only the WNS headers, which are null unless set.
     */
    data class RequestWnsExtra(
        var wnsHeaders: Map<String, String>? = null,
    )

    /**
     * bizTraceMap is a val, and each instance gets a new LinkedHashMap, so entries keep insertion
     * order and callers add to the map instead of replacing it.
     */
    data class TpsTraceExtra(
        var hitTraceReport: Boolean = false,
        val bizTraceMap: MutableMap<String, String> = linkedMapOf(),
    )
}
