package com.tencent.garlaria.reshub.net

import com.tencent.raft.standard.net.IRNetwork

/**
 * Builds the failure result for an HTTP status error or a connection error.
 */
object ResultInfoFactory {
    fun create(isHttpError: Boolean, errorCode: Int, errorMsg: String): IRNetwork.ResultInfo {
        val info = IRNetwork.ResultInfo()
        info.errorType = if (isHttpError) {
            IRNetwork.ResultInfo.ErrorType.HTTP_ERROR
        } else {
            IRNetwork.ResultInfo.ErrorType.NETWORK_ERROR
        }
        info.errorCode = errorCode
        info.errorMessage = errorMsg
        return info
    }
}
