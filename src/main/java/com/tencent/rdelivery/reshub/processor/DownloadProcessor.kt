/*
 * Downloads the resource file to a path built by the storage delegate and registers the transfer
 * with DownloadingTaskManager. On success it records that path as originLocal for the unzip step,
 * and a failed download ends the load. The step is skipped when a patch flag is already set, and
 * its progress covers the span from 0.5 to 0.6.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.reshub.core.DefaultDownloadStorageDelegateImpl
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.core.getDownloadDelegate
import com.tencent.rdelivery.reshub.download.DownloadCallbackWrapper
import com.tencent.rdelivery.reshub.download.DownloadingTask
import com.tencent.rdelivery.reshub.download.DownloadingTaskManager
import com.tencent.rdelivery.reshub.report.ErrorInfo
import java.io.File

/**
 * Downloads the resource file to its download path, unless a patch step has already made it.
 */
class DownloadProcessor : AbsProcessor() {

    override val priority: Int
        get() = DOWNLOAD_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        val config = req.resConfig
        val downloader = getDownloadDelegate()
        if (config == null || downloader == null) {
            unexpectedEnd(chain, req, 205)
            return
        }
        // UnzipProcessor also passes through on bigResPatchChecked, so that flag bypasses both the
        // download and the unzip.
        if (req.filePatchChecked || req.bigResPatchChecked) {
            chain.next(req)
            return
        }
        req.batchContext?.onPrepareDownload(req.resId)
        val storage = ResHubCenter.downloadStorageDelegate ?: DefaultDownloadStorageDelegateImpl()
        val path = storage.buildDownloadPath(req.pathParams(config))
        File(path).parentFile?.mkdirs()
        val task = DownloadingTask(req.resId)
        DownloadingTaskManager.taskStart(task)
        // The returned handle is kept on the task, which DownloadingTaskManager has tracked since
        // taskStart.
        task.task = downloader.downloadWithUrl(config.downloadUrl, path, DownloadCallbackWrapper(
            object : IRDownload.IDownloadCallback {
                override fun onComplete(info: IRNetwork.ResultInfo) {
                    if (info.isSuccess) {
                        // originLocal holds the raw download; UnzipProcessor reads it and sets
                        // local to the unpacked folder.
                        config.originLocal = path
                        onProgress(6, req, ErrorInfo(), config.size)
                        chain.next(req)
                    } else {
                        onComplete(false, 203, req, chain, ErrorInfo().apply {
                            errorCode = 203
                            extraMessage = info.toString()
                        })
                    }
                }

                override fun onProgress(receivedSize: Long, totalSize: Long) {
                    // Guards against an unknown size of 0. The step moves from 5 to 6 of 10, so
                    // half the bytes give (5 + 0.5) / 10 = 0.55.
                    if (totalSize > 0) {
                        req.callback()?.onProgress((5 + receivedSize.toFloat() / totalSize) / TOTAL_STEPS)
                    }
                }
            }, task
        ))
    }
}
