/*
 * Chooses the transport proxy that executes requests, either http or wns. initSolutionSelector
 * reads both flags from the init config and throws IllegalArgumentException when an enabled
 * transport has no proxy or when neither transport is enabled. The getters later hand out a proxy
 * only while its flag is on.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest

/**
 * 协议选择
 */
internal object UniCmdSolutionSelector {
    private const val TAG = "UniCmdSolutionSelector"

    /**
     * Both flags start false, so before init both getters return null and getSolution throws
     * NullPointerException through its !!.
     */
    private var enableHttpSolution = false
    private var enableWnsSolution = false

    private var httpSolutionProxy: IUniCmdSolutionProxy? = null
    private var wnsSolutionProxy: IUniCmdSolutionProxy? = null

    /** 初始化协议选择器 */
    fun initSolutionSelector(uniCmdInitConfig: UniCmdInitConfig) {
        UniCmdLog.i(TAG, "initSolution:$uniCmdInitConfig")

        // 是否使用 http 请求
        enableHttpSolution = uniCmdInitConfig.initHttpConfig?.enableHttpSolution ?: false
        // A proxy is stored only for an enabled transport, and a null proxy fails init at once.
        if (enableHttpSolution) {
            httpSolutionProxy = uniCmdInitConfig.initHttpConfig
                ?.httpSolutionProxy
            if (httpSolutionProxy == null) {
                throw IllegalArgumentException("UniCmdInitTask init failed: no httpSolutionProxy")
            }
        }

        // 是否使用wns请求
        enableWnsSolution = uniCmdInitConfig.initWnsConfig?.enableWnsSolution ?: false
        if (enableWnsSolution) {
            wnsSolutionProxy = uniCmdInitConfig.initWnsConfig?.wnsSolutionProxy
            if (wnsSolutionProxy == null) {
                throw IllegalArgumentException("UniCmdInitTask init failed: no wnsSolutionProxy")
            }
        }

        // 抛出异常：必须由http或wns请求方式至少一个
        if (!enableHttpSolution && !enableWnsSolution) {
            // This runs after the per-transport checks, so a missing proxy is reported before the
            // no-transport error.
            throw IllegalArgumentException("UniCmdInitTask init failed: http or wns, pick one at least")
        }
    }

    /** 选择协议：优先返回 http 协议执行器，否则返回 wns 协议执行器 */
    fun getSolution(request: UniCmdRequest): IUniCmdSolutionProxy {
        // Prefers http when enabled, otherwise uses wns; init guarantees at least one is enabled.
        // The request argument is not consulted.
        return getHttpSolutionProxy() ?: getWnsSolutionProxy()!!
    }

    /** 返回 http 协议执行器 */
    fun getHttpSolutionProxy(): IUniCmdSolutionProxy? {
        // Checks the flag rather than the field, so a proxy left by an earlier init call is hidden
        // once its transport has been disabled.
        return if (isEnableHttpSolution()) {
            httpSolutionProxy
        } else {
            null
        }
    }

    fun isEnableHttpSolution() = enableHttpSolution

    /** 返回 wns 协议执行器 */
    fun getWnsSolutionProxy(): IUniCmdSolutionProxy? {
        return if (isEnableWnsSolution()) {
            wnsSolutionProxy
        } else {
            null
        }
    }

    fun isEnableWnsSolution() = enableWnsSolution

}
