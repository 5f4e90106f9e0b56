package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IDownloadStorageDelegate
import com.tencent.rdelivery.reshub.api.IPathParams
import java.io.File

/**
 * Keeps a resource's files under the app's files folder, one folder per resource id, environment
 * and version; the file is named after the resource id with the download url's extension.
 */
internal open class DefaultDownloadStorageDelegateImpl : IDownloadStorageDelegate {

    private fun IPathParams.versionDir(kind: String): String = joinPath(
        ResHubCenter.context.filesDir.path, "res_hub", kind, getPathResId(), getPathEnv(), getPathVersion().toString()
    )

    private fun IPathParams.urlExtension(): String {
        val name = getPathDownloadUrl().substringAfterLast("/").substringBefore("?")
        return if (name.contains(".")) "." + name.substringAfterLast(".") else ""
    }

    protected open fun IPathParams.buildFilePath(dir: String, fileExtension: String): String {
        return joinPath(dir, getPathResId() + fileExtension)
    }

    protected fun joinPath(vararg parts: String): String = parts.joinToString(File.separator)

    override fun buildDownloadPath(pathParams: IPathParams): String =
        pathParams.run { buildFilePath(versionDir("download"), urlExtension()) }

    override fun buildPatchDownloadPath(pathParams: IPathParams): String =
        pathParams.run { buildFilePath(versionDir("patch"), urlExtension()) }

    override fun buildUnzipPath(pathParams: IPathParams): String = pathParams.versionDir("unzip")
}
