/*
 * Abstracts one transport for command requests. It switches the server environment, issues integer
 * request ids, sends a request with a callback and returns an int, and cancels by id or by
 * request. It also names its solution type and decides which result codes count as network errors.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdSolutionType

interface IUniCmdSolutionProxy {

    fun switchCmdServerEnv(serverEnv: UniCmdServerEnv)

    fun genRequestId(): Int

    fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int

    fun cancelCmdRequest(requestId: Int)

    fun cancelCmdRequest(request: UniCmdRequest)

    fun getSolutionType(): UniCmdSolutionType

    fun isNetworkError(code: Int): Boolean
}
