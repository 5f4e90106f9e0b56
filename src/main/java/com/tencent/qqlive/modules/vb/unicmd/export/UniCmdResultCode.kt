/*
 * Result codes and messages for cmd responses: 0 means success, and negative codes mark rate
 * limiting and a forced timeout.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

object UniCmdResultCode {
    const val ERROR_TYPE_NET_FRAME = "009" //net层错误类型
    const val ERR_SUCC = 0
    const val ERR_REQUEST_LIMIT = -1010
    const val MSG_REQUEST_LIMIT = "网络请求频率过快，请稍后再试~"
    const val ERR_FORCE_TIMEOUT = -2001
    const val MSG_FORCE_TIMEOUT = "cmd force timeout"
}
