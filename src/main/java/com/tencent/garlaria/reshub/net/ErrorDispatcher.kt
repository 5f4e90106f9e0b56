/*
 * Turns each HTTP error callback into a fail info built by ResultInfoFactory and passes it to the
 * listener's onFail, if any.
 */
package com.tencent.garlaria.reshub.net

import com.tencent.raft.standard.net.IRNetwork

class ErrorDispatcher(private val resultListener: IRNetwork.INetworkResult?): HttpErrorCallback {
    override fun onError(errorCode: Int, errorMsg: String, isHttpError: Boolean) {
        val failInfo = ResultInfoFactory.create(isHttpError, errorCode, errorMsg)
        resultListener?.onFail(failInfo)
    }
}
