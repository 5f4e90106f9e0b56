/*
 * Supplies the big-resource hooks for AbstractTryPatchProcessor: the diff is chosen by the local
 * version, BigResPatchMerger merges the patch into the request's unzip directory, and the request
 * is flagged afterwards.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.findBigResDiffInfo
import com.tencent.rdelivery.reshub.getUnZipResDir
import com.tencent.rdelivery.reshub.model.DiffInfo
import com.tencent.rdelivery.reshub.patch.AbstractTryPatchProcessor
import com.tencent.rdelivery.reshub.patch.BigResPatchMerger
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * BigRes 增量补丁处理器
 */
class BigResPatchProcessor : AbstractTryPatchProcessor("BigRes", true) {

    /**
     * Looks up the diff keyed by the locally installed version; a null result means no matching
     * diff.
     */
    override fun getSuitableDiffInfo(remoteConfig: ResConfig, localConfig: ResConfig): DiffInfo? {
        return remoteConfig.findBigResDiffInfo(localConfig.version)
    }

    override fun hasPatchInfo(remoteConfig: ResConfig): Boolean {
        // Patch info exists only when both sub_files and bigResDiffInfoList are non-null.
        return remoteConfig.sub_files != null && remoteConfig.bigResDiffInfoList != null // 大资源增量条件
    }

    override fun performPatchMerge(
        patchPath: String, targetPath: String,
        localConfig: ResConfig, remoteConfig: ResConfig
    ): ErrorInfo {
        // A new merger is created for each call, and its ErrorInfo is passed straight back.
        return BigResPatchMerger().mergeNewBigRes(patchPath, targetPath, localConfig, remoteConfig)
    }

    override fun getNewResTargetPath(req: ResLoadRequest): String {
        return req.getUnZipResDir() // 解压目录
    }

    override fun afterPatchSuccess(req: ResLoadRequest) {
        // Records on the request that the big-resource patch step has passed.
        req.bigResPatchChecked = true
    }

    override val priority: Int
        get() {
            return 500
        }
}
