/*
 * Runs the module's one-time setup, configuring each shared singleton from one config object and
 * then marking setup as done. init and isInitFinish both lock this object, so readers never see
 * the flag change midway. The log proxy is set first so that the later steps can log.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 *
 * description : 通用命令请求初始化任务
 */
object UniCmdInitTask {

    private var initFinish = false

    init {
        //记录一个时间基准，之后可方便用于计算耗时
        UniCmdTimeUtil.initTime
    }

    @JvmStatic
    @Synchronized
    fun init(uniCmdInitConfig: UniCmdInitConfig) {
        // Every call after a successful one returns here, so the first config is kept and later
        // configs are ignored.
        if (initFinish) {
            UniCmdLog.w("UniCmdInitTask", "UniCmdInitTask init already")
            return
        }
        val curTime = UniCmdTimeUtil.getCurTime()
        //相关实例初始化
        UniCmdLog.initLog(uniCmdInitConfig.logProxy)
        UniCmdBaseInfo.initBaseInfo(uniCmdInitConfig)
        UniCmdReporter.initReporter(uniCmdInitConfig.reportProxy)
        UniCmdExecutor.initExecutor(uniCmdInitConfig.executorProxy)
        UniCmdTabConfigProxy.initTabConfigProxy(uniCmdInitConfig.tabConfigProxy)
        UniCmdNetProbeProxy.initNetProbeProxy(uniCmdInitConfig.netProbeProxy)
        UniCmdSolutionSelector.initSolutionSelector(uniCmdInitConfig)
        UniCmdAppStateProxy.initAppStateProxy(uniCmdInitConfig.appStateProxy)
        UniCmdTpsProxy.initTpsProxy(uniCmdInitConfig.tpsProxy)
        // The flag is set only after every step returns, so if a step throws, the flag stays false
        // and a later call reruns all steps.
        initFinish = true
        UniCmdLog.i(
            "UniCmdInitTask",
            "UniCmdInitTask init cost:" + UniCmdTimeUtil.getElapsedTimeFrom(curTime) + "ms"
        )
    }

    @JvmStatic
    @Synchronized
    fun isInitFinish(): Boolean {
        return initFinish
    }
}
