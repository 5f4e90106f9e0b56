package com.tencent.rdelivery.reshub.local

import android.content.res.AssetManager
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IPathParams
import com.tencent.rdelivery.reshub.api.IResHubPresetResConfigDelegate
import com.tencent.rdelivery.reshub.core.AppInfo
import com.tencent.rdelivery.reshub.core.DefaultDownloadStorageDelegateImpl
import com.tencent.rdelivery.reshub.core.ResHub
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.impl.DefaultPresetResConfigDelegateImpl
import java.io.File
import java.io.FileNotFoundException

/**
 * The configs of one app's resources that loads have stored on the device, and of the resources
 * that the app ships in its assets under the preset delegate's base path
 * ({localPresetPath}/{appId}/{env}/): a resource's config `<resId>.json` (a [ResConfig] as JSON)
 * and its files, the folder `<resId>/`. While the device has no config of a preset resource, its
 * files are copied to where an unpacked download of that version goes and its config is stored,
 * as a load stores it.
 */
internal class LocalResConfigManager(private val appInfo: AppInfo) {

    private val presetDelegate: IResHubPresetResConfigDelegate = DefaultPresetResConfigDelegateImpl()

    fun getLatestResConfig(resId: String): ResConfig? = ResHub.localConfig(appInfo, resId) ?: installPreset(resId)

    /** The stored config of the installed preset resource, or null when the app ships none. */
    private fun installPreset(resId: String): ResConfig? = synchronized(LocalResConfigManager::class.java) {
        ResHub.localConfig(appInfo, resId)?.let { return it }
        if (ResHubCenter.params.localPresetPath.isEmpty()) {
            return null
        }
        val assets = ResHubCenter.context.assets
        val base = presetDelegate.getPresetResAssetBasePath(appInfo)
        val json = try {
            assets.open("$base$resId.json").use { String(it.readBytes()) }
        } catch (e: FileNotFoundException) {
            return null
        }
        val configs = mutableMapOf(resId to ResConfig.fromJson(json))
        presetDelegate.processPresetResConfigs(appInfo, configs)
        val config = configs[resId] ?: return null
        val storage = ResHubCenter.downloadStorageDelegate ?: DefaultDownloadStorageDelegateImpl()
        val dir = storage.buildUnzipPath(object : IPathParams {
            override fun getPathResId() = resId
            override fun getPathEnv() = appInfo.env
            override fun getPathVersion() = config.version
            override fun getPathDownloadUrl() = config.downloadUrl
        })
        copyAsset(assets, "$base$resId", File(dir))
        config.local = dir
        ResHub.saveLocalConfig(appInfo, config)
        LogDebug.i(TAG, "preset $resId ${config.version} installed at $dir")
        return config
    }

    /** Copies an asset file, or an asset folder with all that it holds. */
    private fun copyAsset(assets: AssetManager, path: String, target: File) {
        val children = assets.list(path).orEmpty()
        if (children.isEmpty()) {
            target.parentFile?.mkdirs()
            assets.open(path).use { input -> target.outputStream().use { input.copyTo(it) } }
            return
        }
        for (child in children) {
            copyAsset(assets, "$path/$child", File(target, child))
        }
    }

    private companion object {
        const val TAG = "LocalResConfigManager"
    }
}
