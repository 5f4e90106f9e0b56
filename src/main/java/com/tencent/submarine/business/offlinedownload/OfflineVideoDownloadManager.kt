/*
 * Gives the app one shared entry point for offline video downloads. It wraps a downloader service
 * with three stores: a key-value cache of extra record info keyed by vid, a set of watched vids,
 * and a set of vids to restart when the network returns. Record queries join each service record
 * with its cached extra info and drop any record that has none. Remove, resume, pause and lookup
 * fall back to the cached format when none is passed. initResumeInterruptDownloads must run before
 * autoResumeAll does anything, and pauseAll with netChange fills the set that autoResumeAll later
 * reads and clears.
 */
package com.tencent.submarine.business.offlinedownload

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import com.tencent.qqlive.module.videoreport.storage.util.Condition
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord
import com.tencent.submarine.android.component.player.api.SourceElement
import com.tencent.submarine.android.component.player.api.SourcePageItem
import com.tencent.submarine.android.component.player.api.SourcePagesInfo
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.offlinedownload.api.IOfflineVideoDownload
import com.tencent.submarine.business.offlinedownload.api.IRecordSetCache
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadParams
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadRecord
import com.tencent.submarine.business.offlinedownload.api.SubmarineExtraInfoRecordCache
import com.tencent.submarine.business.offlinedownload.entity.DownloadRecordInfo
import com.tencent.submarine.business.offlinedownload.impl.AutoResumeDownloadRecordKVSet
import com.tencent.submarine.business.offlinedownload.impl.DownloadNetStatusController
import com.tencent.submarine.business.offlinedownload.impl.DownloadRecordKV
import com.tencent.submarine.business.offlinedownload.impl.OfflineDownloadListenerImpl
import com.tencent.submarine.business.offlinedownload.impl.WatchRecordKVSet
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.business.tab.manager.TabManagerHelper

object OfflineVideoDownloadManager : IOfflineVideoDownload {
    private const val TAG = "OfflineVideoDownloadManager"

    /**
     * Set once by initResumeInterruptDownloads and never reset. Until it is set, autoResumeAll
     * only logs and returns.
     */
    private var isHasInitResumeDownload = false

    // 从网络恢复后需要重新开启的下载任务
    private val autoResumeDownloadRecord: IRecordSetCache by lazy {
        // Holds vids that a network-driven pauseAll stopped. The set is built on first access, and
        // init() runs before any read.
        AutoResumeDownloadRecordKVSet().apply { init() }
    }

    /**
     * The controller's init() is posted to the main thread from the init block, not run inline.
     */
    private val downloadNetStatusController: DownloadNetStatusController by lazy {
        DownloadNetStatusController()
    }

    // 下载逻辑在该封装中
    private var mOfflineDownloaderService = OfflineDownloaderServiceImpl()

    // 下载状态监听逻辑
    private var mOfflineDownloadListener = OfflineDownloadListenerImpl()

    // 下载记录的额外信息缓存
    private val cache: SubmarineExtraInfoRecordCache by lazy {
        // Keyed by vid, so one vid has at most one extra-info entry whatever its format. Every
        // record join and the format fallback read from here.
        DownloadRecordKV().apply {
            init()
        }
    }

    // 统一管理那些下载过的已经看过的视频
    private val watchedRecord: IRecordSetCache by lazy {
        WatchRecordKVSet().apply { init() }
    }

    /**
     * Logs every service callback; it changes no state.
     */
    private val downloadListener = object : IOfflineDownloadChangeListener {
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
            QQLiveLog.d(
                TAG,
                "onDownloadProgress: $vid, $format, $progress, $normalSpeed, $accelerateSpeed, $fileSize, $globalId, $canPlayDuration"
            )
        }

        override fun onIntegrityVerifyFailed(
            vid: String?,
            format: String?,
            state: Int,
            currentSize: Long
        ) {
            QQLiveLog.d(
                TAG,
                "onIntegrityVerifyFailed: $vid, $format, $state, $currentSize"
            )
        }

        override fun onTaskStatusChange(
            vid: String?,
            format: String?,
            preKey: String?,
            status: Int,
            errorCode: Int
        ) {
            QQLiveLog.d(
                TAG,
                "onTaskStatusChange: $vid, $format, $preKey, $status, $errorCode"
            )
        }
    }

    /**
     * The service gets its listener before the logging listener is registered on it. The
     * controller's init is posted, so it may run after this block returns.
     */
    init {
        mOfflineDownloaderService.setDownloadListener(mOfflineDownloadListener)
        // 添加日志相关监听，方便 debug
        registerDownloadListener(downloadListener)

        SubmarineThreadManager.getInstance().runOnMainThread {
            downloadNetStatusController.init()
        }
        QQLiveLog.i(TAG, "OfflineVideoDownloadManager init finish")
    }

    override fun registerDownloadListener(downloadListener: IOfflineDownloadChangeListener) {
        mOfflineDownloadListener.registerDownloadListener(downloadListener)
    }

    override fun unRegisterDownloadListener(downloadListener: IOfflineDownloadChangeListener) {
        mOfflineDownloadListener.unRegisterDownloadListener(downloadListener)
    }

    override fun setUpc(upc: String) {
        mOfflineDownloaderService.setUpc(upc)
    }

    override fun getVBUnFinishedRecords(): List<IVBDownloadRecord> {
        // A null list from the service becomes an empty list; the raw records are not joined with
        // cached info.
        return mOfflineDownloaderService.unFinishedRecords ?: emptyList()
    }

    /**
     * Shares the object's monitor with getFinishedRecords, so the two joins never run at the same
     * time.
     */
    @Synchronized
    override fun getUnFinishedRecords(): List<OfflineDownloadRecord> {
        val records = mOfflineDownloaderService.unFinishedRecords ?: return emptyList()
        val ret = mutableListOf<OfflineDownloadRecord>()
        for (item in records) {
            // A service record without cached extra info is skipped. For example, three unfinished
            // records with cache entries for only two vids return two items.
            val customRecord = cache.getRecord(item.vid) ?: continue
            ret.add(OfflineDownloadRecord.from(item, customRecord))
        }
        return ret
    }

    override fun getUnFinishedRecordsAsync(callback: (List<OfflineDownloadRecord>) -> Unit) {
        // Runs the blocking query on an IO thread, then hands the result to the callback on the
        // main thread.
        SubmarineThreadManager.getInstance().execIo {
            val result = getUnFinishedRecords()
            SubmarineThreadManager.getInstance().runOnMainThread { callback(result) }
        }
    }

    /**
     * A null list from the service becomes an empty list; the raw records are not joined with
     * cached info.
     */
    override fun getVBFinishedRecords(): List<IVBDownloadRecord> {
        return mOfflineDownloaderService.finishedRecords ?: emptyList()
    }

    @Synchronized
    override fun getFinishedRecords(): List<OfflineDownloadRecord> {
        val records = mOfflineDownloaderService.finishedRecords ?: return emptyList()
        val ret = mutableListOf<OfflineDownloadRecord>()
        for (item in records) {
            // A service record without cached extra info is skipped, the same as in the unfinished
            // list.
            val customRecord = cache.getRecord(item.vid) ?: continue
            ret.add(OfflineDownloadRecord.from(item, customRecord))
        }
        return ret
    }

    override fun getFinishedRecordsAsync(callback: (List<OfflineDownloadRecord>) -> Unit) {
        // Runs the blocking query on an IO thread, then hands the result to the callback on the
        // main thread.
        SubmarineThreadManager.getInstance().execIo {
            val result = getFinishedRecords()
            SubmarineThreadManager.getInstance().runOnMainThread { callback(result) }
        }
    }

    override fun getRecord(vid: String, format: String?): OfflineDownloadRecord? {
        // Returns null if any of three lookups fails: the resolved format, the cached extra info,
        // or the service record for that vid and format.
        val realFormat = replaceFormatIfEmpty(vid, format) ?: return null
        val customRecord = cache.getRecord(vid) ?: return null
        val record = mOfflineDownloaderService.queryDownload(vid, realFormat) ?: return null
        return OfflineDownloadRecord.from(record, customRecord)
    }

    override fun removeDownload(vid: String, format: String?) {
        // The format is resolved before local records are dropped; they are dropped even when no
        // format can be resolved and the service removal below is skipped.
        val realFormat = replaceFormatIfEmpty(vid, format)
        // All three local stores are keyed by vid only, so this clears the vid's local state for
        // every format.
        cache.removeRecord(vid)
        watchedRecord.removeRecord(vid)
        autoResumeDownloadRecord.removeRecord(vid)
        if (realFormat == null) {
            return
        }
        mOfflineDownloaderService.removeDownload(vid, realFormat)
    }

    override fun getMaxDownloadOnce(): Int {
        return OfflineDownloadModule.getMultiCount()
    }

    override fun startDownload(params: OfflineDownloadParams) {
        // Returns silently unless vid, format and cid are all non-empty; in that case nothing is
        // cached and nothing starts.
        if (params.vid.isEmpty() || params.format.isEmpty() || params.cid.isEmpty()) {
            return
        }
        val customRecord = DownloadRecordInfo(
            params.vid,
            params.cid,
            params.format,
            params.collectionTitle,
            params.episodeTitle,
            params.collectionImagerUrl,
            params.episodeImageUrl,
            params.isCollectionType,
            params.category,
        )
        // The extra info is cached before the service starts, so the record can be joined as soon
        // as the service reports it. An existing entry for the same vid is replaced.
        cache.putRecord(params.vid, customRecord)
        val extParams: MutableMap<String, String> = mutableMapOf()
        // The format is also passed to the service under the "defn" key, next to three false
        // flags.
        extParams["defn"] = params.format
        mOfflineDownloaderService.startDownload(
            params.vid,
            params.format,
            false,
            false,
            false,
            extParams,
        )
    }

    override fun resumeDownload(vid: String, format: String?) {
        // Does nothing if neither the argument nor the cache supplies a format.
        val realFormat = replaceFormatIfEmpty(vid, format) ?: return
        mOfflineDownloaderService.resumeDownload(vid, realFormat, false, null)
    }

    override fun pauseDownload(vid: String, format: String?, fromUser: Boolean) {
        val realFormat = replaceFormatIfEmpty(vid, format) ?: return
        // A pause by the user takes the vid out of the auto-resume set, so later auto-resume
        // passes without a condition skip it. The removal is posted, so it can run after
        // stopDownload below.
        if (fromUser) {
            QQLiveLog.i(TAG, "stopDownload from user")
            SubmarineThreadManager.getInstance().postHandlerThread {
                autoResumeDownloadRecord.removeRecord(vid)
            }
        }
        mOfflineDownloaderService.stopDownload(vid, realFormat)
    }

    /**
     * The format is ignored; watched state is tracked per vid only.
     */
    override fun hasWatched(vid: String, format: String?): Boolean {
        if (vid.isEmpty()) {
            return false
        }
        return watchedRecord.contains(vid)
    }

    override fun jumpToPlay(vid: String, format: String?) {
        // Without a full joined record, nothing opens and the vid is not marked watched.
        val item = getRecord(vid, format) ?: return
        val builder = ActionUtils.createUrlBuilderByPath("/Play")
            .appendParams("cid", item.cid)
            .appendParams("vid", item.vid)
            .appendParams("title", item.collectionTitle)
            .appendParams("is_offline", 1)
            .appendParams("format", item.format)
            .appendParams(
                "playfrom",
                SourcePagesInfo(
                    SourcePageItem("page_download_home"),
                    element = SourceElement("poster"),
                )
            )
        // The episode title is added as subtitle only when there is no network connection.
        if (!NetworkUtil.isConnected()) {
            builder.appendParams("subtitle", item.episodeTitle)
        }
        // The vid is marked watched before the play action is dispatched.
        watchedRecord.putRecord(vid)
        ActionUtils.doAction(Config.getContext(), builder.url)
    }

    /**
     * A non-empty argument wins; otherwise the cached format is used, and null means neither
     * exists. For example, a null format with a cached format of "shd" resolves to "shd".
     */
    private fun replaceFormatIfEmpty(vid: String, format: String?): String? {
        if (!format.isNullOrEmpty()) {
            return format
        }
        val customRecord = cache.getRecord(vid)
        if (customRecord?.format.isNullOrEmpty()) {
            return null
        }
        return customRecord?.format
    }

    override val autoPauseByNetLiveData: LiveData<DownloadNetStatusController.NetStatus>
        get() = downloadNetStatusController.pauseByNetChangeStatus

    /**
     * @param condition 如果存在，1. 不自动置空 resumeDownload ，2. 必须满足 condition 的条件
     */
    fun autoResumeAll(
        condition: Condition<IVBDownloadRecord>? = null,
        callback: ((hasResume: Boolean) -> Unit)? = null
    ) {
        // Also blocks calls made from the network controller before startup init has run.
        if (!isHasInitResumeDownload) {
            QQLiveLog.i(
                TAG, "autoResumeAll not InitResumeDownload, do nothing"
            )
            return
        }
        // All work and the callback run on the handler thread, not on the caller's thread.
        SubmarineThreadManager.getInstance().postHandlerThread {
            var hasResume = false
            val records = mOfflineDownloaderService.unFinishedRecords

            // 没有 condition 时，只恢复指定下载状态且记录在自动恢复列表中的任务
            fun IVBDownloadRecord.canResumeDownload(): Boolean {
                // When a condition is given, only the condition decides; the auto-resume set is
                // not consulted.
                if (condition != null) {
                    return condition.satisfy(this)
                }
                // Without a condition, a record must be in state 6, 2, 1, 0, 5 or 4, have a
                // non-empty vid and format, and have its vid in the auto-resume set.
                return (this.state == 6 || this.state == 2 || this.state == 1 ||
                        this.state == 0 || this.state == 5 || this.state == 4) &&
                        this.vid.isNotEmpty() && this.format.isNotEmpty() && autoResumeDownloadRecord.contains(
                    this.vid
                )
            }

            if (!records.isNullOrEmpty()) {
                val resumeRecords = mutableListOf<IVBDownloadRecord>()
                for (item in records) {
                    val resume = item.canResumeDownload()
                    QQLiveLog.i(
                        TAG,
                        "autoResumeAll vid:${item.vid} state:${item.state} " +
                                "format:${item.format} resume:$resume autoResumeDownloadRecord:${autoResumeDownloadRecord.count()}"
                    )
                    if (resume) {
                        resumeRecords.add(item)
                    }
                }
                if (resumeRecords.isNotEmpty()) {
                    // Resumes from the last match to the first, so the service sees resume
                    // requests in reverse list order. hasResume becomes true only if at least one
                    // record matched.
                    var i = resumeRecords.size - 1
                    while (i >= 0) {
                        hasResume = true
                        val resumeRecord = resumeRecords[i]
                        resumeDownload(resumeRecord.vid, resumeRecord.format)
                        i -= 1
                    }
                }
            }
            // The set is cleared only on a pass without a condition. This lets the conditional
            // startup pass leave the set intact for a later pass without a condition.
            if (condition == null) {
                autoResumeDownloadRecord.clear()
            }
            callback?.invoke(hasResume)
        }
    }

    /**
     * True while the vid sits in the auto-resume set, meaning a network-driven pauseAll stopped it
     * and no later step has removed it.
     */
    override fun needResumeWhenWifi(vid: String): Boolean {
        return autoResumeDownloadRecord.contains(vid)
    }

    @MainThread
    override fun initResumeInterruptDownloads() {
        // Idempotent. The flag is set before any work, so a second call is ignored even if the
        // first found no records.
        if (isHasInitResumeDownload) {
            QQLiveLog.i(
                TAG, "initResumeDownloads has InitResumeDownload, do nothing"
            )
            return
        }
        isHasInitResumeDownload = true
        QQLiveLog.i(TAG, "initResumeDownloads: isWifi ${NetworkUtil.isWifi()}")
        // On Wi-Fi, records in states 1, 0 or 5 are resumed whatever the set holds. The set is
        // then used and cleared only if the toggle is on; with the toggle off, it keeps its
        // entries here.
        if (NetworkUtil.isWifi()) {
            val conditionResumeByTab = Condition<IVBDownloadRecord> {
                (it.state == 1
                        || it.state == 0
                        || it.state == 5) &&
                        it.vid.isNotEmpty() && it.format.isNotEmpty()
            }
            autoResumeAll(conditionResumeByTab)

            // 开关开启时才恢复
            if (TabManagerHelper.isToggleOn("toggle_auto_resume_download")) {
                QQLiveLog.i(
                    TAG, "initResumeDownloads resume download"
                )
                autoResumeAll()
            }
        } else {
            // Off Wi-Fi, the pause does not add vids to the set, and the set is cleared right away
            // on this thread, before the posted pause runs.
            pauseAll(false)
            autoResumeDownloadRecord.clear()
        }
    }

    fun pauseAll(
        netChange: Boolean,
        callback: Consumer<Boolean>? = null,
    ) {
        // Runs on the handler thread. The callback also runs there and reports whether anything
        // was paused.
        SubmarineThreadManager.getInstance().postHandlerThread {
            val records = mOfflineDownloaderService.unFinishedRecords
            var hasPause = false
            if (!records.isNullOrEmpty()) {
                val pauseRecords = mutableListOf<IVBDownloadRecord>()
                for (item in records) {
                    // Records with an empty vid or format are never paused here.
                    if (item.vid.isEmpty() || item.format.isEmpty()) {
                        continue
                    }
                    pauseRecords.add(item)
                }
                var i = pauseRecords.size - 1
                while (i >= 0) {
                    val pauseRecord = pauseRecords[i]
                    // Only records in state 1, 0 or 5 are paused; all others are left as they are.
                    if (pauseRecord.state == 1 ||
                        pauseRecord.state == 0 ||
                        pauseRecord.state == 5
                    ) {
                        // A pause caused by a network change records the vid, so a later
                        // autoResumeAll without a condition can restart it.
                        if (netChange) {
                            autoResumeDownloadRecord.putRecord(pauseRecord.vid)
                        }
                        hasPause = true
                        pauseDownload(pauseRecord.vid, pauseRecord.format)
                        QQLiveLog.i(
                            TAG,
                            "pauseAll vid:${pauseRecord.vid} state:${pauseRecord.state} " +
                                    "netChange:$netChange resumeRecordCount:${autoResumeDownloadRecord.count()}"
                        )
                    }
                    i--
                }
            }
            callback?.accept(hasPause)
        }
    }

}
