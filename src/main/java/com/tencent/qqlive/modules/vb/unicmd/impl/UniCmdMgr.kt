/*
 * Single entry point for sending and cancelling commands and for switching the server environment,
 * created once through INSTANCE. A send asks the selector for a solution for that request and runs
 * it through a new handler. Cancels and environment switches go to both the http and wns proxies,
 * whichever exist.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv

/**
 *
 * description : 通用命令请求管理，提供请求汇集机制
 */
class UniCmdMgr {

    private constructor() {
        UniCmdLog.i("UniCmdMgr", "UniCmdMgr init")
        //初始化重试
        UniCmdRetryManager.initRetryConfig(UniCmdTabConfigProxy.getBackOffConfig())
        // Building the instance before UniCmdInitTask.init throws here. A Kotlin lazy keeps no
        // value when its initializer throws, so an INSTANCE access after init runs the constructor
        // again.
        if (!UniCmdInitTask.isInitFinish()) {
            throw IllegalArgumentException("UniCmdInitTask not init")
        }
    }

    fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int {
        val solution = UniCmdSolutionSelector.getSolution(request)
        return UniCmdHandler(request, callBack, solution).sendRequest()
    }

    fun cancelCmdRequest(request: UniCmdRequest?) {
        // A null request or a null requestId does nothing.
        request?.requestId?.let { cancelCmdRequest(it) }
    }

    fun cancelCmdRequest(requestId: Int) {
        UniCmdSolutionSelector.getHttpSolutionProxy()?.cancelCmdRequest(requestId)
        UniCmdSolutionSelector.getWnsSolutionProxy()?.cancelCmdRequest(requestId)
    }

    /**
     * IDs come only from the http proxy, so with no http proxy every call returns 0.
     */
    fun genRequestId(): Int {
        return UniCmdSolutionSelector.getHttpSolutionProxy()?.genRequestId() ?: 0
    }

    fun switchCmdServerEnv(uniCmdServerEnv: UniCmdServerEnv) {
        UniCmdSolutionSelector.getHttpSolutionProxy()?.switchCmdServerEnv(uniCmdServerEnv)
        UniCmdSolutionSelector.getWnsSolutionProxy()?.switchCmdServerEnv(uniCmdServerEnv)
    }

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UniCmdMgr() }
    }
}
