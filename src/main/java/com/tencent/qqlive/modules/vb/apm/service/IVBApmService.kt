package com.tencent.qqlive.modules.vb.apm.service

import android.content.Context
import androidx.annotation.UiThread
import com.tencent.raft.raftannotation.RService

/**
 * RAFT supplies one singleton in every process. VssDumper gets it with RAFT.get. When
 * dumpMemoryUsage returns false, it deletes the partial file and writes the error text in its
 * place.
 */
@RService(process = "ALL", scope = "Singleton")
interface IVBApmService {
    /**
     * 预初始化APM能力
     * @param context Android 上下文对象
     */
    @UiThread
    fun preInit(context: Context)

    /**
     * 开始APM能力采集
     * @param config ApmConfig
     * @param apkType apk的类型
     */
    fun start(config: ApmConfig, apkType: String)

    /**
     * 设置是否开启本地分析
     * @param context Android 上下文对象
     * @param enable 是否开启本地分析能力
     */
    fun enableLocalAnalyze(context: Context, enable: Boolean)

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
     * @param path 导出文件位置
     * @return true表示执行成功，false表示执行失败
     */
    fun dumpMemoryUsage(path: String): Boolean
}
