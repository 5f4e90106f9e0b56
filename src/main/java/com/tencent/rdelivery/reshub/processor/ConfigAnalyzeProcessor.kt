/*
 * Decides from the fetched config whether the load can stop here. A version below the minimum
 * fails the load. When the device holds the same version with its files present, the load succeeds
 * at once with the device config. Otherwise the device config is recorded on the request and the
 * request goes on.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHub
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.report.ErrorInfo
import com.tencent.rdelivery.reshub.util.checkNormalFileDownloaded
import com.tencent.rdelivery.reshub.util.checkZipFileDownloaded
import com.tencent.rdelivery.reshub.util.getMinVersion

/**
 * Compares the fetched config with the one on the device: a version under the minimum fails, and
 * a resource whose files are already on the device is not downloaded again.
 */
class ConfigAnalyzeProcessor : AbsProcessor() {

    override val priority: Int
        get() = CONFIG_ANALYZE_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        val remote = req.resConfig
        if (remote == null) {
            unexpectedEnd(chain, req, 205)
            return
        }
        val minVersion = getMinVersion(remote, req)
        if (remote.version < minVersion) {
            onComplete(false, ResHub.ERROR_NOT_AVAILABLE, req, chain, ErrorInfo().apply {
                errorCode = ResHub.ERROR_NOT_AVAILABLE
                extraMessage = "version ${remote.version} < min version $minVersion"
            })
            return
        }
        val local = ResHub.localConfig(req.appInfo, req.resId)
        // Stored even when the load goes on, because AbstractTryPatchProcessor reads
        // req.localConfig as the base version for a patch.
        req.localConfig = local
        if (local != null && local.version == remote.version &&
            (checkNormalFileDownloaded(remote, local, req) || checkZipFileDownloaded(remote, local, req))
        ) {
            // Set before onComplete because that call hands req.resConfig on as the loaded config.
            req.resConfig = local
            onComplete(true, 0, req, chain)
            return
        }
        chain.next(req)
    }
}
