package com.tencent.qqlive.modules.vb.apm.service

/**
 * Same calls as IVBApmService without preInit and enableLocalAnalyze, and start takes no apkType.
 * VssDumper goes through IVBApmService instead.
 */
interface IApmService {
    /**
     * 开始APM能力采集
     * @param config ApmConfig
     */
    fun start(config: ApmConfig)

    /**
     * 开始统计页面FPS
     * @param sceneName 标识场景的字符串
     */
    fun beginFpsMonitor(sceneName: String)

    /**
     * 结束统计页面FPS。
     * @param sceneName 标识场景的字符串
     */
    fun endFpsMonitor(sceneName: String)

    /**
     * 开始采集资源信息。
     * @param sceneName 标识场景的字符串
     */
    fun beginResourceMonitor(sceneName: String)

    /**
     * 结束采集资源信息。
     * @param sceneName 标识场景的字符串
     */
    fun endResourceMonitor(sceneName: String)

    /**
     * 导出内存使用信息
     * @param outPath 导出文件位置
     * @return true表示执行成功，false表示执行失败
     */
    fun dumpMemoryUsage(outPath: String): Boolean
}
