/*
 * Names each stored download after the last segment of its download URL, joined onto the given
 * directory.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IPathParams

/**
 * 直接以url的原文件名作为存储文件名
 */
internal class OriginDownloadStorageDelegateImpl : DefaultDownloadStorageDelegateImpl() {
    override fun IPathParams.buildFilePath(
        dir: String,
        fileExtension: String
    ): String {
        // For a URL ending "/res/pkg.zip" the name is "pkg.zip"; a URL with no slash is used
        // whole.
        val fileName = getPathDownloadUrl().substringAfterLast("/")
        return joinPath(dir, fileName)
    }
}
