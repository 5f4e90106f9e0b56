/*
 * Defines the offline video download contract. Downloads are started from OfflineDownloadParams
 * and then paused, resumed, removed or played by vid, with an optional format. Finished and
 * unfinished records can be fetched by blocking worker-thread calls or by callback variants.
 * Registered listeners receive download state changes, and autoPauseByNetLiveData reports pauses
 * or resumes caused by network conditions.
 */
package com.tencent.submarine.business.offlinedownload.api

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord
import com.tencent.submarine.business.offlinedownload.impl.DownloadNetStatusController

interface IOfflineVideoDownload {
    /**
     * [com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord] 允许批量下载的最大数量
     */
    fun getMaxDownloadOnce(): Int

    /**
     * 是否wifi下自动继续下载
     *
     * @param vid 视频id
     */
    fun needResumeWhenWifi(vid: String): Boolean

    /**
     * 自动因网络原因暂停或恢复的通知
     * @see DownloadNetStatusController.NetStatus
     */
    val autoPauseByNetLiveData: LiveData<DownloadNetStatusController.NetStatus>

    /**
     * 设置当前video的upc
     * @param upc upc号
     */
    fun setUpc(upc: String)

    /**
     * 注册监听下载状态变化
     *
     * @param downloadListener 监听者
     */
    fun registerDownloadListener(downloadListener: IOfflineDownloadChangeListener)

    /**
     * 取消监听
     *
     * @param downloadListener
     */
    fun unRegisterDownloadListener(downloadListener: IOfflineDownloadChangeListener)

    /**
     * Blocking call, annotated for worker threads. Callers on the main thread should use
     * getUnFinishedRecordsAsync instead.
     */
    @WorkerThread
    fun getUnFinishedRecords(): List<OfflineDownloadRecord>

    /**
     * Delivers the same unfinished list through the callback, so the caller does not block.
     */
    fun getUnFinishedRecordsAsync(callback: (List<OfflineDownloadRecord>) -> Unit)

    @WorkerThread
    fun getFinishedRecords(): List<OfflineDownloadRecord>

    fun getFinishedRecordsAsync(callback: (List<OfflineDownloadRecord>) -> Unit)

    fun getRecord(vid: String, format: String? = null): OfflineDownloadRecord?

    fun startDownload(params: OfflineDownloadParams)

    fun initResumeInterruptDownloads()

    fun pauseDownload(vid: String, format: String? = null, fromUser: Boolean = false)

    fun resumeDownload(vid: String, format: String? = null)

    fun removeDownload(vid: String, format: String? = null)

    fun hasWatched(vid: String, format: String? = null): Boolean

    fun jumpToPlay(vid: String, format: String? = null)

    /**
     * Returns the module's IVBDownloadRecord objects rather than OfflineDownloadRecord. This call
     * is also restricted to worker threads.
     */
    @WorkerThread
    fun getVBFinishedRecords(): List<IVBDownloadRecord>

    @WorkerThread
    fun getVBUnFinishedRecords(): List<IVBDownloadRecord>

}
