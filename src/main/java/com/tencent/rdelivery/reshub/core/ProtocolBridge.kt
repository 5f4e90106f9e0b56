/*
 * Gives the core package short accessors over ResHubCenter for its context, params, config
 * storage, network, download, file and version delegates, so callers never reach into it directly.
 * The unzip check adds a per-resource opt-out before it consults the configured delegate.
 */
package com.tencent.rdelivery.reshub.core

import android.app.Application
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IAppInfo
import com.tencent.rdelivery.reshub.api.ResHubParams

/**
 * Description: ResHub调用的协议层桥梁，通过这层接口获取IoC HostProtocol对象实例及相应业务参数。
 */

internal val context: Application
    get() {
        return ResHubCenter.context
    }

internal fun getMinVersion(resId: String, appInfo: AppInfo): Int {
    // With no version delegate registered, the minimum version falls back to 0.
    val versionDelegate = ResHubCenter.versionDelegate
    return versionDelegate?.getMinVersion(appInfo, resId) ?: 0
}

internal fun getResHubParams(): ResHubParams {
    return ResHubCenter.params
}

internal fun getConfigStorage(): IRStorage {
    return ResHubCenter.configStorageDelegate
}

private fun getFileDelegate() = ResHubCenter.fileDelegate

internal fun getNetworkRequest() = ResHubCenter.networkDelegate

internal fun getDownloadDelegate() = ResHubCenter.downloadDelegate

internal fun needUnzip(appInfo: IAppInfo, config: ResConfig): Boolean {
    // A config with noNeedUnZip set to 1 is never unzipped, whatever the delegate would say; any
    // other value defers to the delegate.
    if (config.noNeedUnZip == 1) {
        return false
    }
    return ResHubCenter.unzipConfigDelegate.needUnzip(appInfo, config)
}

internal fun needUnzip(req: ResLoadRequest): Boolean {
    // A request that has no resource config is never unzipped.
    val config = req.resConfig ?: return false
    return needUnzip(req.appInfo, config)
}

/**
 * Unzips through the host file delegate, overwriting by default with an empty password, and
 * returns the delegate's result code unchanged.
 */
fun doUnzipWithDefault(
    path: String,
    destination: String,
    overwrite: Boolean = true,
    password: String = ""
): Int {
    return getFileDelegate().unzipFileAtPath(
        path,
        destination,
        overwrite,
        password
    )
}
