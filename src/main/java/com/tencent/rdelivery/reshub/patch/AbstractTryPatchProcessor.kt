/*
 * Tries a patch before the full download. When the request has a device config and the fetched
 * config offers a fitting diff, it downloads the patch, checks its MD5, merges it and points the
 * fetched config's local path at the result. Subclasses choose the diff, do the merge and give the
 * target path. Unless the fetched config is missing, the chain goes on: at once when no patch is
 * tried, and from the download callback when one is.
 */
package com.tencent.rdelivery.reshub.patch

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.reshub.FileUtil
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.DefaultDownloadStorageDelegateImpl
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.core.getDownloadDelegate
import com.tencent.rdelivery.reshub.model.DiffInfo
import com.tencent.rdelivery.reshub.processor.AbsProcessor
import com.tencent.rdelivery.reshub.processor.ProcessorChain
import com.tencent.rdelivery.reshub.report.ErrorInfo
import java.io.File

/**
 * Tries to make the new version from the version on the device and a patch: when the config offers
 * a patch from the local version, downloads it, checks its MD5 and merges it. Whether or not that
 * works, the chain goes on; a failed patch leaves the full download to the later steps.
 */
abstract class AbstractTryPatchProcessor(private val name: String, private val isBigRes: Boolean) : AbsProcessor() {

    /**
     * Returns null when no diff fits the local version, and the request then goes to the next step
     * without a patch.
     */
    abstract fun getSuitableDiffInfo(remoteConfig: ResConfig, localConfig: ResConfig): DiffInfo?

    abstract fun hasPatchInfo(remoteConfig: ResConfig): Boolean

    abstract fun performPatchMerge(
        patchPath: String, targetPath: String,
        localConfig: ResConfig, remoteConfig: ResConfig
    ): ErrorInfo

    abstract fun getNewResTargetPath(req: ResLoadRequest): String

    abstract fun afterPatchSuccess(req: ResLoadRequest)

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        val remote = req.resConfig
        if (remote == null) {
            unexpectedEnd(chain, req, 205)
            return
        }
        val local = req.localConfig
        // getSuitableDiffInfo runs only when a device config exists and hasPatchInfo is true, so
        // subclasses may assume both.
        val diff = if (local != null && hasPatchInfo(remote)) getSuitableDiffInfo(remote, local) else null
        val downloader = getDownloadDelegate()
        if (local == null || diff == null || downloader == null) {
            chain.next(req)
            return
        }
        val storage = ResHubCenter.downloadStorageDelegate ?: DefaultDownloadStorageDelegateImpl()
        val patchPath = storage.buildPatchDownloadPath(req.pathParams(remote))
        // Creates the patch folder first so the downloader can write the file.
        File(patchPath).parentFile?.mkdirs()
        downloader.downloadWithUrl(diff.downloadUrl, patchPath, object : IRDownload.IDownloadCallback {
            override fun onComplete(info: IRNetwork.ResultInfo) {
                val target = getNewResTargetPath(req)
                // Short-circuits: the MD5 is checked only after a successful download, and the
                // merge runs only on a file whose MD5 matches.
                val merged = info.isSuccess && FileUtil.checkMd5Equal(patchPath, diff.md5) &&
                        performPatchMerge(patchPath, target, local, remote).isResLoadSuccess
                if (merged) {
                    remote.local = target
                    afterPatchSuccess(req)
                } else {
                    LogDebug.w("TryPatch", "Res(${req.resId}) $name patch (big res: $isBigRes) failed: $info")
                }
                // Runs on both outcomes, so a failed patch falls through to the later download
                // steps.
                chain.next(req)
            }

            override fun onProgress(receivedSize: Long, totalSize: Long) {
            }
        })
    }
}
