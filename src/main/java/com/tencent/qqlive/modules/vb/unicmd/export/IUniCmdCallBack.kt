package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * Declared as a fun interface, so Kotlin callers can pass a lambda that takes the request,
 * response and statistics.
 */
fun interface IUniCmdCallBack {
    /**
     * Callback responds to the response.
     * 回调响应。
     * @param request Saves the request UniCmdRequest
     * @param response The callback returns a response to the UniCmdResponse
     * @param statistics The callback returns the statistical data UniCmdStatistics
     */
    fun onCmdResponse(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics)
}
