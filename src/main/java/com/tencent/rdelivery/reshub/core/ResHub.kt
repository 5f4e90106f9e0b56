/*
 * Serves one app's resources by reading the stored config and checking it with the validator. When
 * the device can't answer and a config server is set, it hands a ResLoadRequest to ResLoadManager
 * for the load chain. Batch loads go through BatchLoader, which calls back into this class as its
 * ResLoader. Each single load answered here finishes the batch context's entry for its resource
 * before the caller's callback runs. Without a config server, a forced latest load fails with
 * ERROR_NOT_AVAILABLE and every other load is answered from the device.
 */
package com.tencent.rdelivery.reshub.core

import android.content.Context
import com.tencent.rdelivery.GarlaRia
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResHub
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.LocalResStatus
import com.tencent.rdelivery.reshub.batch.BatchContext
import com.tencent.rdelivery.reshub.batch.BatchLoader
import com.tencent.rdelivery.reshub.local.LocalResConfigManager
import com.tencent.rdelivery.reshub.local.LocalResStatusChecker
import com.tencent.rdelivery.reshub.local.LocalResValidator
import com.tencent.rdelivery.reshub.util.ThreadUtil

/**
 * One app's hub. Resource configs are read from local storage (one entry per resource id, a
 * [ResConfig] as JSON); a resource is there when its config passes the version rules and its file
 * exists. With a config server set in the params, loads that the device can't answer (and every
 * latest load) go through the load chain: fetch config, download, check, unzip, store. A batch
 * load runs one load a resource; their downloads wait until each has its config, then start in
 * download order.
 */
class ResHub(val appInfo: AppInfo) : IResHub, ResLoader {

    companion object {
        private const val TAG = "ResHub"
        const val ERROR_INVALID_RES_ID = 1009
        const val ERROR_NOT_AVAILABLE = 1004

        /**
         * There is one preferences file per app id and environment, so a resource id stored for
         * one environment never overwrites the same id in another.
         */
        private fun store(appInfo: AppInfo) = ResHubCenter.context.getSharedPreferences(
            "reshub_${appInfo.appId}_${appInfo.env}",
            Context.MODE_PRIVATE
        )

        /**
         * Gives null both when nothing is stored and when the stored JSON no longer parses; a bad
         * entry is only logged and stays in the store.
         */
        fun localConfig(appInfo: AppInfo, resId: String): ResConfig? {
            val json = store(appInfo).getString(resId, null) ?: return null
            return try {
                ResConfig.fromJson(json)
            } catch (e: Exception) {
                LogDebug.e(TAG, "bad local config: $resId", e)
                null
            }
        }

        /**
         * Entries are keyed by the config's own id; apply() updates the in-memory store at once
         * and writes to disk in the background.
         */
        fun saveLocalConfig(appInfo: AppInfo, config: ResConfig) {
            store(appInfo).edit().putString(config.id, config.toJson()).apply()
        }
    }

    /**
     * Built at first use from the settings' config server url, so ResHubCenter must hold params by
     * then, and a url set later never reaches this hub; null means no config server.
     */
    private val garlaRia by lazy {
        ResHubCenter.params.configServerUrl.takeIf { it.isNotEmpty() }
            ?.let { GarlaRia(it, appInfo, ResHubCenter.networkDelegate) }
    }

    private fun newRequest(
        resId: String,
        callback: IResCallback?,
        forceRemote: Boolean = false,
        batchContext: BatchContext? = null
    ) =
        ResLoadRequest(resId, appInfo, garlaRia, ThreadUtil.executorService).apply {
            forceRequestRemoteConfig = forceRemote
            this.batchContext = batchContext
            setCallback(callback)
        }

    private val localRes = LocalResConfigManager(appInfo)

    private val validator = LocalResValidator(appInfo)

    override fun get(resId: String, checkFile: Boolean): IRes? {
        // The version rules are checked before the file, so a disabled config is turned down
        // without touching the disk; with checkFile false only the file check is skipped.
        val config = localRes.getLatestResConfig(resId) ?: return null
        if (validator.checkDisabled(config) != null) {
            return null
        }
        if (checkFile && validator.checkFileInvalid(config) != null) {
            return null
        }
        return config
    }

    /** Compares the stored config with the config server's last answer for the resource. */
    override fun getResStatus(resId: String): LocalResStatus =
        LocalResStatusChecker(localRes, garlaRia ?: GarlaRia("", appInfo, null), validator).getStatus(resId)

    /**
     * Same as get, since the device keeps only one stored config a resource.
     */
    override fun getLatest(resId: String, checkFile: Boolean): IRes? = get(resId, checkFile)

    /**
     * The error part is never null; code 0 with an empty message goes with a found resource.
     */
    private fun loadLocal(resId: String): Pair<IRes?, IResLoadError> {
        if (resId.isBlank()) {
            return Pair(null, ResLoadError(ERROR_INVALID_RES_ID, "ResID: $resId"))
        }
        val res = get(resId, true)
            ?: return Pair(null, ResLoadError(ERROR_NOT_AVAILABLE, "not on device and no config server: $resId"))
        return Pair(res, ResLoadError(0, ""))
    }

    override fun load(resId: String, callback: IResCallback?) = load(resId, callback, null)

    override fun load(resId: String, callback: IResCallback?, batchContext: BatchContext?) {
        val (res, error) = loadLocal(resId)
        // Only a miss goes to the load chain; a resource on the device is answered here even when
        // a config server is set.
        if (res == null && garlaRia != null) {
            ResLoadManager.startLoadRes(newRequest(resId, callback, batchContext = batchContext), callback)
            return
        }
        // The batch entry is finished before the callback, the same order ResLoadPolicy.finish
        // uses.
        batchContext?.onFinish(resId)
        if (res != null) {
            callback?.onProgress(1f)
        }
        callback?.onComplete(res != null, res, error)
    }

    override fun loadLatest(resId: String, callback: IResCallback?, forceRemote: Boolean) =
        loadLatest(resId, callback, forceRemote, null)

    override fun loadLatest(resId: String, callback: IResCallback?, batchContext: BatchContext?) =
        loadLatest(resId, callback, false, batchContext)

    private fun loadLatest(resId: String, callback: IResCallback?, forceRemote: Boolean, batchContext: BatchContext?) {
        if (garlaRia != null) {
            ResLoadManager.startLoadRes(newRequest(resId, callback, forceRemote, batchContext), callback)
            return
        }
        // With no server, a forced remote load can't be met and fails, while a plain latest load
        // falls back to the device.
        if (forceRemote) {
            batchContext?.onFinish(resId)
            callback?.onComplete(false, null, ResLoadError(ERROR_NOT_AVAILABLE, "no config server: $resId"))
            return
        }
        load(resId, callback, batchContext)
    }

    override fun loadSpecific(resId: String, taskId: Long, callback: IResCallback?, batchContext: BatchContext?) {
        // The config server hands out each resource's current config only, not that of a given task.
        batchContext?.onFinish(resId)
        callback?.onComplete(false, null, ResLoadError(ERROR_NOT_AVAILABLE, "no config of task $taskId: $resId"))
    }

    override fun preloadLatest(resId: String, callback: IResCallback?) = loadLatest(resId, callback, false, null)

    override fun fetchConfig(resId: String, callback: IResCallback?) = fetchResConfig(resId, callback)

    override fun batchLoad(resIds: Set<String>, callback: IBatchCallback?) =
        BatchLoader(resIds, callback, this).load()

    override fun batchLoadLatest(resIds: Set<String>, callback: IBatchCallback?) =
        BatchLoader(resIds, callback, this).loadLatest()

    override fun batchLoadLatestByScene(sceneId: Long, callback: IBatchCallback?) {
        // Which resources belong to a scene is known only to the config server.
        callback?.onComplete(false, emptyMap(), emptyMap())
    }

    override fun fetchResConfig(resId: String, callback: IResCallback?) {
        if (garlaRia != null) {
            // The fetch runs on the shared executor rather than on the caller's thread.
            ThreadUtil.executorService.execute { StartFetchConfigAction(newRequest(resId, callback)).invoke() }
            return
        }
        callback?.onComplete(false, null, ResLoadError(ERROR_NOT_AVAILABLE, "no config server: $resId"))
    }

    /**
     * Holds the code, the message and an optional exception for the results built in this class.
     */
    private class ResLoadError(
        private val code: Int,
        private val message: String,
        private val exception: Throwable? = null
    ) : IResLoadError {
        override fun code() = code

        override fun message() = message

        override fun exception() = exception
    }
}
