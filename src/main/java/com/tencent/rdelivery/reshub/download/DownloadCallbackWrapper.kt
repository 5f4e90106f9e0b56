/*
 * Wraps a caller's download callback so the task is dropped from DownloadingTaskManager on
 * completion; progress passes straight through.
 */
package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork

internal class DownloadCallbackWrapper(
    private val callback: IRDownload.IDownloadCallback,
    private val task: DownloadingTask
) : IRDownload.IDownloadCallback {

    override fun onComplete(info: IRNetwork.ResultInfo) {
        // Removal runs before the caller is told.
        DownloadingTaskManager.taskComplete(task)
        callback.onComplete(info)
    }

    override fun onProgress(receivedSize: Long, totalSize: Long) {
        callback.onProgress(receivedSize, totalSize)
    }
}
