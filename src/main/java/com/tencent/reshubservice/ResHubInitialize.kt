/*
 * Sets up ResHubCenter from a ResHubConfig. init keeps the app info and reads versionName from the
 * installed package. It builds ResHubParams from the device ID, the debug flag and a copy of the
 * extra params, then passes in each service, taken from the config or else a default
 * implementation. Finally it installs the logger and one shared version delegate, and sub-module
 * delegates registered later are added to that delegate.
 */
package com.tencent.reshubservice

import android.app.Application

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor
import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.report.IRReport
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate
import com.tencent.rdelivery.reshub.api.ResHubParams
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl
import com.tencent.garlaria.reshub.net.ResHubDefaultNetworkImpl
import com.tencent.rdelivery.reshub.report.ResHubDefaultReportImpl
import com.tencent.rdelivery.reshub.util.RLogImpl

/**
 * ResHubInitialize
 * ResHub初始化工具类
 */
object ResHubInitialize {

    /**
     * 汇总各子模块版本的版本代理
     */
    private val resHubVersionDelegate = ResHubVersionDelegateImpl()

    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var resHubAppInfo: ResHubAppInfo

    fun init(context: Application, config: ResHubConfig) {
        resHubAppInfo = config.appInfo

        // 额外获取参数
        val extraParams = mutableMapOf<String, String>()
        // A null map in the config leaves the params with an empty map rather than null.
        config.extraParams?.let {
            extraParams.putAll(it)
        }

        // 通过InstalledAppListMonitor获取用户的versionName
        val packageInfo = InstalledAppListMonitor.getPackageInfo(context.packageManager, context.packageName, 0)
        val versionName = packageInfo.versionName

        // 构造ResHubParams
        val deviceId = resHubAppInfo.deviceId
        val params = ResHubParams(
            versionName,
            deviceId,
            config.isDebug,
            extraParams = extraParams
        )

        // 初始化ResHubCenter
        ResHubCenter.init(context, params, getDownloader(config), getNetwork(config), getReporter(config))
        ResHubCenter.setLogDelegate(getLogger(config))
        ResHubCenter.setVersionDelegate(resHubVersionDelegate)
    }

    /**
     * Each getter prefers the business-side implementation and falls back to the ResHub default
     * when the config field is null.
     */
    private fun getNetwork(config: ResHubConfig): IRNetwork {
        return config.irNetwork ?: ResHubDefaultNetworkImpl()
    }

    private fun getReporter(config: ResHubConfig): IRReport {
        return config.irReport ?: ResHubDefaultReportImpl()
    }

    private fun getDownloader(config: ResHubConfig): IRDownload {
        return config.irDownloader ?: ResHubDefaultDownloadImpl()
    }

    private fun getLogger(config: ResHubConfig): IRLog {
        return config.irLog ?: RLogImpl()
    }

    /**
     * 注册ResHubSubModule通知
     */
    fun registerSubVersionDelegate(versionDelegate: IResHubVersionDelegate) {
        // Adds to the same delegate object that init hands to ResHubCenter, so sub-modules
        // registered before or after init are both consulted.
        resHubVersionDelegate.addSubVersionDelegate(versionDelegate)
    }

    /**
     * 判断是否已经初始化
     */
    fun hasInitialized(): Boolean {
        return ResHubCenter.isInitialized()
    }

}
