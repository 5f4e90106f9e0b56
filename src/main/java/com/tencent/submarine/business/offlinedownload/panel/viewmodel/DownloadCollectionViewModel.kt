/*
 * Shows the finished downloads of one collection, chosen by the cid in the saved state, as an
 * editable list. Records are fetched on an IO thread, then filtered to that cid and sorted oldest
 * first on the main thread. They are mirrored one-to-one into recordList and videoList. After the
 * first load, a download listener appends newly finished records and drops removed ones. Deletion
 * asks the download manager to remove records and leaves the list updates to that listener, which
 * is unregistered in onCleared.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.basicapi.utils.TimeUtils
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.offlinedownload.entity.SubmarineDownloadRecord
import com.tencent.submarine.business.offlinedownload.panel.ui.data.CommonDownloadInfoUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadFinishedState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.WrappedEditableUiState
import com.tencent.submarine.business.offlinedownload.utils.DownloadTransUtil
import com.tencent.submarine.business.route.ActionUtils
import kotlin.time.Duration.Companion.seconds

class DownloadCollectionViewModel(private val state: SavedStateHandle) : BaseDownloadViewModel() {

    val validItemCount = MutableLiveData(0)

    /**
     * Both values are read once from the saved state and fall back to an empty string; an empty
     * cid skips loading entirely.
     */
    val cid by lazy {
        state.get<String>("cid") ?: ""
    }

    val title by lazy {
        state.get<String>("title") ?: ""
    }

    private val recordList = arrayListOf<SubmarineDownloadRecord>()

    /**
     * Set in onCleared so that a load finishing later neither touches the lists nor registers the
     * listener.
     */
    private var isCleared = false

    private val videoList = arrayListOf<WrappedEditableUiState<DownloadFinishedState>>()

    val itemCount: Int
        get() = getDataSource().size

    fun getDataSource() = videoList

    init {
        if (cid.isNotEmpty()) {
            loadDataAndRegisterCallbacks()
        }
    }

    private fun loadDataAndRegisterCallbacks() {
        if (cid.isEmpty()) return
        if (isLoading()) {
            return
        }
        _isLoading.value = true
        // Only the fetch runs on the IO thread; the lists and LiveData are changed on the main
        // thread.
        SubmarineThreadManager.getInstance().execIo {
            val result = OfflineVideoDownloadManager.getFinishedRecords()
            SubmarineThreadManager.getInstance().runOnMainThread {
                if (isCleared) return@runOnMainThread
                recordList.clear()
                result.filter { it.cid == this.cid }.forEach {
                    recordList.add(SubmarineDownloadRecord.from(it))
                }
                // Sorting by createTimeStamp ascending puts the oldest record first, so stamps 30,
                // 10, 20 become 10, 20, 30.
                if (recordList.size > 1) recordList.sortBy { it.createTimeStamp }
                recordList.forEach {
                    val uiState = recordToUiState(it)
                    getDataSource().add(WrappedEditableUiState(DownloadFinishedState(it.vid, uiState)))
                }
                onDataSourceChange()
                // The listener is registered only after the initial list is built, so callbacks
                // extend a complete list.
                registerCallbacks()
                _isLoading.value = false
            }
        }
    }

    private fun onStatusFinished(vid: String, format: String, preKey: String?, status: Int, errorCode: Int) {
        // The record is fetched again by vid and format and is ignored unless it belongs to this
        // cid.
        val newRecord = OfflineVideoDownloadManager.getRecord(vid, format)
        if (newRecord != null && newRecord.cid == cid) {
            // The new record goes to the end of both lists, as the newest in the oldest-first order,
            // keeping recordList and videoList at the same positions.
            val record = SubmarineDownloadRecord.from(newRecord)
            recordList.add(record)
            val uiState = recordToUiState(record)
            val wrapperState = WrappedEditableUiState(DownloadFinishedState(record.vid, uiState))
            videoList.add(wrapperState)
            onDataSourceChange()
        }
    }

    private fun onStatusRemoved(vid: String, format: String, preKey: String?, status: Int, errorCode: Int) {
        // Removal matches by vid alone, so every record and row with that vid is removed, whatever
        // its format.
        recordList.removeIf { it.vid == vid }
        videoList.removeIf { it.state.vid == vid }
        onDataSourceChange()
    }

    // 映射 UiState
    private fun recordToUiState(record: SubmarineDownloadRecord): CommonDownloadInfoUiState {
        val thumbUrl = record.episodeImageUrl.ifEmpty { record.posterImageUrl }
        // The duration is taken as seconds and converted for the formatter, so 90 becomes 90000
        // milliseconds.
        val date = record.duration.seconds.inWholeMilliseconds
        return CommonDownloadInfoUiState(
            thumbUrl,
            TimeUtils.millionSecondsTohhMMSS(date),
            record.episodeName,
            if (record.hasWatched()) "" else "未观看",
            DownloadTransUtil.byteSizeToString(record.fileSize)
        )
    }

    private fun registerCallbacks() {
        OfflineVideoDownloadManager.registerDownloadListener(listener)
    }

    private fun unRegisterCallbacks() {
        OfflineVideoDownloadManager.unRegisterDownloadListener(listener)
    }

    /**
     * Returns videoList itself, so the base class reads and updates the same rows the adapter
     * shows.
     */
    override fun getEditableStateItems(): List<IEditableUiState> {
        return videoList
    }

    /**
     * 点击播放
     */
    fun jumpToPlay(vid: String, context: Context) {
        // Playback needs both a format and a vid on the stored record; otherwise the user sees a
        // toast and nothing is played.
        val record = recordList.firstOrNull { it.vid == vid } ?: return
        if (record.format.isNotEmpty() && record.vid.isNotEmpty()) {
            OfflineVideoDownloadManager.jumpToPlay(vid, record.format)
        } else {
            ToastHelper.showShortToast(
                context,
                "该视频存在异常，无法播放，请尝试删除后重新下载"
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        isCleared = true
        unRegisterCallbacks()
    }

    override fun onDataSourceChange() {
        super.onDataSourceChange()
        // The whole list is redrawn and the visible item count is republished, after the base
        // class has updated the statuses and the title.
        getAdapter()?.notifyDataSetChanged()
        validItemCount.value = itemCount
    }

    override fun onDeleteItems() {
        // This method does not edit the lists itself; the onStatusRemoved path is what drops the
        // rows.
        val needDeletedItems = getSelectItems().filterIsInstance(WrappedEditableUiState::class.java)
        needDeletedItems.forEach {
            val vid = (it.state as DownloadFinishedState).vid
            val record = recordList.find { record -> record.vid == vid }
            record?.let { item ->
                OfflineVideoDownloadManager.removeDownload(item.vid, item.format)
            }
        }
    }

    val listener = object : IOfflineDownloadChangeListener {
        override fun onTaskStatusChange(vid: String?, format: String?, preKey: String?, status: Int, errorCode: Int) {
            // Events without a vid or format are ignored, and statuses other than the two below
            // are dropped.
            if (vid == null || format == null) return
            when (status) {
                // 下载完成
                3 -> {
                    // 这个时候去获取一下 record
                    onStatusFinished(vid, format, preKey, status, errorCode)
                }
                // 已删除
                1007 -> {
                    onStatusRemoved(vid, format, preKey, status, errorCode)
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

        override fun onIntegrityVerifyFailed(vid: String?, format: String?, state: Int, currentSize: Long) {
        }
    }

    fun openEpisodePanel(context: Context) {
        // The first record, which is the oldest after sorting, supplies the vid; with no records
        // an empty vid is sent.
        val download = recordList.firstOrNull()
        val vid = download?.vid ?: ""
        if (cid.isEmpty()) {
            ToastHelper.showShortToast(context, "唤起下载选集页失败，专辑ID为空")
            return
        }
        val url = ActionUtils.createUrlBuilderByPath("/DownloadChoiceActivity")
            .appendParams("cid", cid)
            .appendParams("vid", vid)
            .url
        ActionUtils.doAction(context, url)
    }
}
