/*
 * Holds the process-wide settings for every hub. init or the setters fill the context, params and
 * delegates that hubs, loads and the local config store read while they run, so these must be set
 * before the first hub is used. Hubs are cached in a concurrent map keyed by app id, target and
 * environment, so each call for the same three returns the same instance.
 */
package com.tencent.rdelivery.reshub.core

import android.app.Application
import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.report.IRReport
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.listener.FullReqResultListener
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.api.IDownloadStorageDelegate
import com.tencent.rdelivery.reshub.api.IResHub
import com.tencent.rdelivery.reshub.api.IResHubUnzipConfigDelegate
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate
import com.tencent.rdelivery.reshub.api.ResHubParams
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.rdelivery.reshub.processor.AbsProcessor
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the app's context, settings and delegates, and hands out one hub per app id, target and
 * environment.
 */
object ResHubCenter {

    /**
     * Reading context or params before init or a setter throws, as with any lateinit property;
     * isInitialized checks both.
     */
    internal lateinit var context: Application

    internal lateinit var params: ResHubParams

    internal var versionDelegate: IResHubVersionDelegate? = null

    internal var downloadDelegate: IRDownload? = null

    internal var networkDelegate: IRNetwork? = null

    internal var reportDelegate: IRReport? = null

    /**
     * While this is null, preset installs fall back to the layout of
     * DefaultDownloadStorageDelegateImpl under the files folder.
     */
    internal var downloadStorageDelegate: IDownloadStorageDelegate? = null

    internal var unzipConfigDelegate: IResHubUnzipConfigDelegate = DefaultUnzipConfigDelegateImpl()

    /** Reads the configs that loads have stored on the device. */
    internal val configStorageDelegate = IRStorage { key, defaultValue ->
        context.getSharedPreferences("reshub_config", Application.MODE_PRIVATE).getString(key, defaultValue)
    }

    /**
     * Unpacking goes through ZipFileDelegate, which returns 0 or an error code instead of
     * throwing.
     */
    internal val fileDelegate = ZipFileDelegate

    /** Processors added to every load chain besides the standard ones. */
    internal val injectedProcessor = mutableListOf<AbsProcessor>()

    internal var debugForceExecuteLoadRequest = false

    internal var requestEverySingleRemoteConfig = false

    /** A batch's downloads start together, highest download order first. */
    internal var enableBatchPriorityCallDownload = true

    private val resHubMap = ConcurrentHashMap<String, IResHub>()

    /**
     * Sets the context, the params and three of the delegates; the version, download storage and
     * log delegates come only from their setters.
     */
    fun init(
        context: Application,
        params: ResHubParams,
        downloader: IRDownload,
        network: IRNetwork,
        reporter: IRReport
    ) {
        this.context = context
        this.params = params
        downloadDelegate = downloader
        networkDelegate = network
        reportDelegate = reporter
    }

    fun setContext(context: Application) {
        this.context = context
    }

    fun setParams(params: ResHubParams) {
        this.params = params
    }

    fun setDownloadDelegate(delegate: IRDownload) {
        downloadDelegate = delegate
    }

    fun setDownloadStorageDelegate(delegate: IDownloadStorageDelegate) {
        downloadStorageDelegate = delegate
    }

    fun setNetworkDelegate(delegate: IRNetwork) {
        networkDelegate = delegate
    }

    fun setReportDelegate(delegate: IRReport) {
        reportDelegate = delegate
    }

    /**
     * Goes straight to LogDebug instead of being held here.
     */
    fun setLogDelegate(delegate: IRLog) {
        LogDebug.setLogDelegate(delegate)
    }

    fun setVersionDelegate(delegate: IResHubVersionDelegate) {
        versionDelegate = delegate
    }

    /**
     * True once the context and settings are in place.
     */
    fun isInitialized(): Boolean {
        return this::context.isInitialized && this::params.isInitialized
    }

    @JvmOverloads
    fun getResHub(
        appId: String,
        appKey: String,
        target: TargetType = TargetType.AndroidApp,
        env: String = "online",
        listener: FullReqResultListener? = null
    ): IResHub {
        // The app key is not part of the map key, so a later call with another key for the same
        // app id, target and environment gets the hub built first. Racing first calls may each
        // build a ResHub, but all of them get the one stored.
        val hub = resHubMap.getOrPut("$appId|$target|$env") {
            ResHub(AppInfo(appId, appKey, target, env))
        }
        // The hub's config client pulls single entries only, so a full config request fails.
        listener?.onFail("no config server")
        return hub
    }
}
