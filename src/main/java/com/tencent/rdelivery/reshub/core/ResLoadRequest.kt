/*
 * Carries one resource load through the processor chain. ResHub builds it with the app, the config
 * client and the shared executor, and the chain fills resConfig and localConfig as it goes.
 * ResLoadPolicy then reads the callback and the batch context to finish every request waiting on
 * the same resource.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.report.BaseEvent
import com.tencent.rdelivery.GarlaRia
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IPathParams
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.batch.BatchContext
import com.tencent.rdelivery.reshub.report.LoadReport
import java.util.concurrent.Executor

/**
 * One load of one resource as it goes through the processor chain: the fetched config, the config
 * already on the device, and the caller's callback.
 */
class ResLoadRequest(
    @JvmField val resId: String,
    val appInfo: AppInfo,
    val garlaRia: GarlaRia?,
    private val executor: Executor
) {
    var resConfig: ResConfig? = null
    var localConfig: ResConfig? = null
    var filePatchChecked = false
    var bigResPatchChecked = false
    var forceRequestRemoteConfig = false
    var mode = 0
    var batchContext: BatchContext? = null
    private var callback: IResCallback? = null

    fun getResId() = resId

    fun getExecutor() = executor

    fun setCallback(callback: IResCallback?) {
        this.callback = callback
    }

    /**
     * Internal, so only this module's code, such as ResLoadPolicy, can reach the callback to
     * finish the load.
     */
    internal fun callback() = callback

    fun needUnzip() = needUnzip(this)

    /** Where this request's files go, as the download storage delegate lays them out. */
    fun pathParams(config: ResConfig) = object : IPathParams {
        // The version and url come from the config passed in, not from resConfig, so paths can be
        // built for either the fetched or the stored config.
        override fun getPathResId() = resId
        override fun getPathEnv() = appInfo.env
        override fun getPathVersion() = config.version
        override fun getPathDownloadUrl() = config.downloadUrl
    }

    fun reportResult(success: Boolean, report: LoadReport) {
        LogDebug.i("ResLoadRequest", "Res($resId) load ${if (success) "success" else "fail"}: " +
                "${report.errorCode} ${report.errorMessage}")
        // The event carries version 0 when no config was fetched, and gives the numbers and the
        // flag as strings.
        ResHubCenter.reportDelegate?.report(BaseEvent("reshub_load", mapOf(
            "app_id" to appInfo.appId, "env" to appInfo.env, "res_id" to resId,
            "version" to (resConfig?.version ?: 0L).toString(), "success" to success.toString(),
            "error_code" to report.errorCode.toString(), "error_msg" to report.errorMessage
        )))
    }
}
