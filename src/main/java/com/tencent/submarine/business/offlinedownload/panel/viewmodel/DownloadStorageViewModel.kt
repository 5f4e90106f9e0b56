/*
 * Tracks how many bytes offline downloads occupy and how much storage is still available, and
 * exposes both as LiveData values, as a pair and as formatted text. The updateStorage method
 * recomputes both numbers. It runs on a scheduled executor immediately at construction and then
 * repeatedly. It also runs on an IO thread when the download listener reports status 3 or 1007 for
 * a task whose vid and format are not null. Polling and the listener both start when the view
 * model is created and stop in onCleared.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.offlinedownload.manage.DownloadStorageManager
import com.tencent.submarine.business.offlinedownload.utils.DownloadTransUtil
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class DownloadStorageViewModel : ViewModel() {

    companion object {
        /**
         * Delay in milliseconds between the end of one storage poll and the start of the next.
         */
        const val interval = 2000L
    }

    private val _currDownloadSize = MutableLiveData(0L)
    private val _remainDownloadSize = MutableLiveData(0L)
    /**
     * <已下载容量, 可用容量>
     */
    private val _currAndRemainSizePair = MutableLiveData<Pair<Long, Long>>(0L to 0L)

    val currAndRemainSizePair: LiveData<Pair<Long, Long>>
        get() = _currAndRemainSizePair

    val currDownloadSize: LiveData<Long>
        get() = _currDownloadSize

    val remainDownloadSize: LiveData<Long>
        get() = _remainDownloadSize

    /**
     * Each size is formatted with DownloadTransUtil.byteSizeToString whenever currDownloadSize
     * emits.
     */
    val currDownloadSizeText: LiveData<String> = Transformations.map(currDownloadSize) {
        DownloadTransUtil.byteSizeToString(it)
    }

    val remainStorageSizeText: LiveData<String> = Transformations.map(remainDownloadSize) {
        DownloadTransUtil.byteSizeToString(it)
    }

    private val listener = object : IOfflineDownloadChangeListener {

        override fun onTaskStatusChange(
            vid: String?,
            format: String?,
            preKey: String?,
            status: Int,
            errorCode: Int
        ) {
            // Other status codes, or null ids, trigger no immediate refresh and wait for the next
            // poll.
            if (vid != null && format != null &&
                (status == 3 || status == 1007)
            ) {
                val instance = SubmarineThreadManager.getInstance()
                instance.execIo {
                    updateStorage()
                }
            }
        }

        override fun onDownloadProgress(
            vid: String?,
            format: String?,
            progress: Long,
            normalSpeed: Int,
            accelerateSpeed: Int,
            fileSize: Long,
            globalId: String?,
            canPlayDuration: Long
        ) {

        }

        override fun onIntegrityVerifyFailed(
            vid: String?,
            format: String?,
            state: Int,
            currentSize: Long
        ) {

        }
    }

    /**
     * Declared before pollTask because properties initialize in order and the poll's first run has
     * zero delay.
     */
    private val updateStorageRunnable: () -> Unit = { updateStorage() }

    // 存储空间查询任务
    private val pollTask: ScheduledFuture<*> = SubmarineThreadManager.getInstance()
        .scheduledExecutorService.scheduleWithFixedDelay(
            { updateStorageRunnable() },
            0L,
            interval,
            TimeUnit.MILLISECONDS
        )

    init {
        OfflineVideoDownloadManager.registerDownloadListener(listener)
    }

    private fun updateStorage() {
        // Sums currentSize over finished and unfinished records. For example, finished records of
        // 100 and 50 bytes plus an unfinished one of 30 bytes give 180. Empty lists give 0.
        var currDownloadSize = 0L
        var remainDownloadSize = 0L
        OfflineVideoDownloadManager.getFinishedRecords().forEach { record ->
            currDownloadSize += record.currentSize
        }
        OfflineVideoDownloadManager.getUnFinishedRecords().forEach { record ->
            currDownloadSize += record.currentSize
        }
        remainDownloadSize = DownloadStorageManager.getInstance().currentStorage.availableStorageSize
        // postValue is used because this runs on executor threads, not the main thread.
        _currDownloadSize.postValue(currDownloadSize)
        _remainDownloadSize.postValue(remainDownloadSize)
        _currAndRemainSizePair.postValue(currDownloadSize to remainDownloadSize)
    }

    override fun onCleared() {
        super.onCleared()
        // Passing false lets an update already running finish while preventing any later runs.
        pollTask.cancel(false)
        OfflineVideoDownloadManager.unRegisterDownloadListener(listener)
    }
}
