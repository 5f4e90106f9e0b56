package com.tencent.rdelivery.reshub.patch

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * Merges a big-resource patch into the unpacked files of the local version. The merge is a binary
 * diff that only the native bsdiff library applies, and it is not part of this build, so every
 * merge fails and the resource is downloaded whole.
 */
class BigResPatchMerger {

    fun mergeNewBigRes(patchPath: String, targetPath: String, localConfig: ResConfig, remoteConfig: ResConfig) =
        ErrorInfo().apply {
            errorCode = ERROR_NO_PATCH_ENGINE
            extraMessage = "no bsdiff engine for ${remoteConfig.id} ${localConfig.version} -> ${remoteConfig.version}"
        }

    companion object {
        const val ERROR_NO_PATCH_ENGINE = 4001
    }
}
