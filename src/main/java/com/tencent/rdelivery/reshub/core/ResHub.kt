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
import com.tencent.rdelivery.reshub.util.ThreadUtil
import java.io.File

/**
 * One app's hub. Resource configs are read from local storage (one entry per resource id, a
 * [ResConfig] as JSON); a resource is there when its config passes the version rules and its file
 * exists. With a config server set in the params, loads that the device can't answer (and every
 * latest load) go through the load chain: fetch config, download, check, unzip, store.
 */
class ResHub(val appInfo: AppInfo) : IResHub {

    companion object {
        private const val TAG = "ResHub"
        const val ERROR_INVALID_RES_ID = 1009
        const val ERROR_NOT_AVAILABLE = 1004

        private fun store(appInfo: AppInfo) = ResHubCenter.context.getSharedPreferences(
            "reshub_${appInfo.appId}_${appInfo.env}",
            Context.MODE_PRIVATE
        )

        fun localConfig(appInfo: AppInfo, resId: String): ResConfig? {
            val json = store(appInfo).getString(resId, null) ?: return null
            return try {
                ResConfig.fromJson(json)
            } catch (e: Exception) {
                LogDebug.e(TAG, "bad local config: $resId", e)
                null
            }
        }

        fun saveLocalConfig(appInfo: AppInfo, config: ResConfig) {
            store(appInfo).edit().putString(config.id, config.toJson()).apply()
        }
    }

    private val garlaRia by lazy {
        ResHubCenter.params.configServerUrl.takeIf { it.isNotEmpty() }
            ?.let { GarlaRia(it, appInfo, ResHubCenter.networkDelegate) }
    }

    private fun newRequest(resId: String, callback: IResCallback?, forceRemote: Boolean = false) =
        ResLoadRequest(resId, appInfo, garlaRia, ThreadUtil.executorService).apply {
            forceRequestRemoteConfig = forceRemote
            setCallback(callback)
        }

    private fun localConfig(resId: String) = localConfig(appInfo, resId)

    private fun versionAllowed(config: ResConfig): Boolean {
        val delegate = ResHubCenter.versionDelegate ?: return true
        val fixVersion = delegate.getFixVersion(appInfo, config.id)
        if (fixVersion != null && fixVersion != config.version) {
            return false
        }
        val minVersion = delegate.getMinVersion(appInfo, config.id)
        return minVersion <= 0 || config.version >= minVersion
    }

    override fun get(resId: String, checkFile: Boolean): IRes? {
        val config = localConfig(resId) ?: return null
        if (!versionAllowed(config)) {
            return null
        }
        if (checkFile && !File(config.local).exists()) {
            return null
        }
        return config
    }

    override fun getLatest(resId: String, checkFile: Boolean): IRes? = get(resId, checkFile)

    private fun loadLocal(resId: String): Pair<IRes?, IResLoadError> {
        if (resId.isBlank()) {
            return Pair(null, ResLoadError(ERROR_INVALID_RES_ID, "ResID: $resId"))
        }
        val res = get(resId, true)
            ?: return Pair(null, ResLoadError(ERROR_NOT_AVAILABLE, "not on device and no config server: $resId"))
        return Pair(res, ResLoadError(0, ""))
    }

    override fun load(resId: String, callback: IResCallback?) {
        val (res, error) = loadLocal(resId)
        if (res == null && garlaRia != null) {
            ResLoadManager.startLoadRes(newRequest(resId, callback), callback)
            return
        }
        if (res != null) {
            callback?.onProgress(1f)
        }
        callback?.onComplete(res != null, res, error)
    }

    override fun loadLatest(resId: String, callback: IResCallback?, forceRemote: Boolean) {
        if (garlaRia != null) {
            ResLoadManager.startLoadRes(newRequest(resId, callback, forceRemote), callback)
            return
        }
        if (forceRemote) {
            callback?.onComplete(false, null, ResLoadError(ERROR_NOT_AVAILABLE, "no config server: $resId"))
            return
        }
        load(resId, callback)
    }

    override fun batchLoad(resIds: Set<String>, callback: IBatchCallback?) {
        val result = HashMap<String, IRes>()
        val errors = HashMap<String, IResLoadError>()
        var completed = 0
        for (resId in resIds) {
            val (res, error) = loadLocal(resId)
            if (res != null) result[resId] = res else errors[resId] = error
            completed++
            callback?.onProgress(completed, resIds.size, completed.toFloat() / resIds.size)
        }
        callback?.onComplete(errors.isEmpty(), result, errors)
    }

    override fun batchLoadLatest(resIds: Set<String>, callback: IBatchCallback?) = batchLoad(resIds, callback)

    override fun batchLoadLatestByScene(sceneId: Long, callback: IBatchCallback?) {
        // Which resources belong to a scene is known only to the config server.
        callback?.onComplete(false, emptyMap(), emptyMap())
    }

    override fun fetchResConfig(resId: String, callback: IResCallback?) {
        if (garlaRia != null) {
            ThreadUtil.executorService.execute { StartFetchConfigAction(newRequest(resId, callback)).invoke() }
            return
        }
        callback?.onComplete(false, null, ResLoadError(ERROR_NOT_AVAILABLE, "no config server: $resId"))
    }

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
