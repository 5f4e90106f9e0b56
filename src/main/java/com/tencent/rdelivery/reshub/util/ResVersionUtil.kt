/*
 * Checks whether a resource already on disk matches the expected config, using separate checks for
 * plain files and for files that need unzipping, and resolves a minimum version for a resource.
 */
package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.FileUtil
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.checkUnzipFiles
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.core.getMinVersion
import com.tencent.rdelivery.reshub.core.needUnzip

fun checkNormalFileDownloaded(
    resConfig: ResConfig,
    localConfig: ResConfig?,
    req: ResLoadRequest
): Boolean {
    // A request that needs unzipping always fails here; otherwise only the local file's MD5 is
    // compared.
    return !req.needUnzip() &&
            localConfig != null &&
            FileUtil.checkMd5Equal(
                localConfig.local,
                resConfig.md5
            )
}

fun checkZipFileDownloaded(
    resConfig: ResConfig,
    localConfig: ResConfig?,
    req: ResLoadRequest
): Boolean {
    // Passes only when the unpacked files match innerMd5 and the stored archive md5 equals the
    // expected one.
    return req.needUnzip() &&
            localConfig != null &&
            checkUnzipFiles(
                resConfig.innerMd5,
                localConfig.local
            ) &&
            resConfig.md5 == localConfig.md5
}

fun getMinVersion(
    resConfig: ResConfig,
    req: ResLoadRequest
): Int {
    // Only the id and the request's appInfo are used.
    return getMinVersion(
        resConfig.id,
        req.appInfo
    )
}
