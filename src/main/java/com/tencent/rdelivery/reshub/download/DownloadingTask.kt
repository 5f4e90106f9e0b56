package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload

/**
 * A running download of one resource; cancelling it cancels the downloader's task.
 */
class DownloadingTask(val resId: String?) {
    var task: IRDownload.IRDownloadTask? = null

    fun cancel(): Boolean = task?.cancel() ?: false
}
