package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * As a data class, the generated equals and hashCode compare responseBody by array reference, not
 * by content.
 */
data class UniCmdResponse(
    /**
     * Result of the request
     * 请求结果	 0
     */
    var resultCode: Int = 0,
    /**
     * errorCodeType
     * 具体详见ERROR_TYPE_XXX
     */
    var errorCodeType: String = "",
    /**
     * Error information can be empty
     * 错误信息，可以为空
     */
    var resultMsg: String? = null,
    /**
     * Response body returned
     * 返回的Response body
     */
    var responseBody: ByteArray? = null,
    /**
     * Solution type of the response
     * 响应使用的通道类型
     */
    var uniCmdSolutionType: UniCmdSolutionType = UniCmdSolutionType.UniCmdSolutionTypeHttp,
    /**
     * HTTP response object
     * http响应对象
     */
    var responseHttpExtra: ResponseHttpExtra? = null,
    /**
     * wns response object
     * wns响应对象
     */
    var responseWnsExtra: ResponseWnsExtra? = null
) {
    /**
     * Logs only the body size, or null when there is no body, so payload bytes never reach the
     * output.
     */
    override fun toString(): String {
        return "UniCmdResponse(" +
            "resultCode=$resultCode, errorCodeType=$errorCodeType" +
            ", resultMsg=$resultMsg" +
            ", responseBody=${responseBody?.size}, " +
            "uniCmdSolutionType=${uniCmdSolutionType.type}" +
            ", responseHttpExtra=$responseHttpExtra" +
            ", responseWnsExtra=$responseWnsExtra)"
    }

    data class ResponseHttpExtra(
        /**
         * Http headers
         */
        var responseHeaders: Map<String, List<String>>? = null
    )

    data class ResponseWnsExtra(
        /**
         * wns response extra
         */
        var responseExtra: Map<String, String>? = null
    )
}
