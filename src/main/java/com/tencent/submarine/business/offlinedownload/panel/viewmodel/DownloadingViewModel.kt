/*
 * Shows the list of unfinished offline downloads and keeps it in step with the download manager
 * and the network state. A load on the IO thread fills two lists on the main thread,
 * downloadingList of records and dataSource of UI states, which must stay index-aligned because
 * several callbacks index one list by a position found in the other. After the first load the view
 * model registers a download listener and a network listener. Status and progress events then edit
 * those lists in place, and onCleared unregisters both listeners.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService
import com.tencent.raft.raftframework.RAFT
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.offlinedownload.entity.SubmarineDownloadRecord
import com.tencent.submarine.business.offlinedownload.impl.DownloadNetStatusController
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingLiveUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.WrappedEditableUiState
import com.tencent.submarine.business.offlinedownload.utils.DownloadTransUtil
import com.tencent.submarine.configurator.ConfigHelper

class DownloadingViewModel : BaseDownloadViewModel() {
    // UI Data
    val dataSource: ArrayList<WrappedEditableUiState<DownloadingState>> = arrayListOf()
    /**
     * Mirrors dataSource.size; onDataSourceChange refreshes it after every insert, removal or
     * reload.
     */
    val validItemCount: MutableLiveData<Int> = MutableLiveData(0)

    val itemCount: Int get() = dataSource.size

    override fun getEditableStateItems(): List<IEditableUiState> = dataSource

    /**
     * True only for a known vid whose state is 2, 6, 0 or 4; an unknown vid or a null state (read
     * as -1) gives false.
     */
    fun needResumeDownload(vid: String): Boolean {
        return downloadingList.find { it.vid == vid }?.let { record ->
            (record.state ?: -1) in setOf(2, 6, 0, 4)
        } ?: false
    }

    // Item ClickListener Callback
    fun onItemClick(vid: String) {
        // States 1 and 5 are paused, and states 2, 6, 0 and 4 are resumed; any other state or an
        // unknown vid does nothing.
        downloadingList.find { it.vid == vid }?.let { record ->
            when (record.state ?: -1) {
                1, 5 -> {
                    OfflineVideoDownloadManager.pauseDownload(record.vid, record.format, true)
                }

                2, 6, 0 -> {
                    OfflineVideoDownloadManager.resumeDownload(record.vid, record.format)
                }

                4 -> {
                    OfflineVideoDownloadManager.resumeDownload(record.vid, record.format)
                }

                else -> {}
            }
        }
    }

    /**
     * Only asks the manager to remove; neither local list changes here, since entries leave them
     * only through the listener's 1007 and 3 paths.
     */
    override fun onDeleteItems() {
        getSelectItems()
            .filterIsInstance<WrappedEditableUiState<DownloadingState>>()
            .forEach { item ->
                downloadingList.find {
                    it.vid == item.state.vid
                }?.let { target ->
                    OfflineVideoDownloadManager.removeDownload(target.vid, target.format)
                }
            }
    }

    override fun onDataSourceChange() {
        super.onDataSourceChange()
        validItemCount.setValue(itemCount)
        getAdapter()?.notifyDataSetChanged()
    }

    // Init
    init {
        // Kotlin runs this block before the property initializers declared below it, so
        // downloadingList, isCleared and both listeners may only be touched inside the posted
        // callbacks, never synchronously here.
        loadDataRegisterCallbacks()
    }

    // CleanUp
    override fun onCleared() {
        super.onCleared()
        // Set before unregistering so that a load still in flight sees it and skips
        // registerCallbacks, which would leave listeners nothing unregisters.
        isCleared = true
        unRegisterCallbacks()
    }

    // Private Data
    private val downloadingList = arrayListOf<SubmarineDownloadRecord>()
    private var isCleared = false

    // Confirm Logic
    private val downloadAllowMobile: Boolean get() =
        ConfigHelper.getInstance().settingsConfig.liveDataAllowMobileDownload.value == true
    /**
     * Resolved on first use, from registerCallbacks or from netStatus inside
     * updateDownloadingState.
     */
    private val netStatusService: IVBNetStateService by lazy {
        RAFT.get(IVBNetStateService::class.java)
    }
    /**
     * Net type 0 maps to NO_NETWORK, 1 to WIFI, and any other value to MOBILE.
     */
    private val netStatus: DownloadNetStatusController.NetStatus
        get() = when (netStatusService.activeNetTypeState.getNetType()) {
            0 -> DownloadNetStatusController.NetStatus.NO_NETWORK
            1 -> DownloadNetStatusController.NetStatus.WIFI
            else -> DownloadNetStatusController.NetStatus.MOBILE
        }

    // Listener Callbacks Define
    private fun loadDataRegisterCallbacks() {
        // Skips a second load while one is pending; the flag is cleared only at the end of the
        // main-thread block.
        if (isLoading()) return
        _isLoading.value = true
        SubmarineThreadManager.getInstance().execIo {
            // Fetched off the main thread, but both lists are rebuilt on the main thread so
            // readers on that thread never see them half filled.
            val unFinished = OfflineVideoDownloadManager.getUnFinishedRecords()
            SubmarineThreadManager.getInstance().runOnMainThread {
                // Reset Local Data
                downloadingList.clear()
                downloadingList.addAll(unFinished.map { record ->
                    SubmarineDownloadRecord.from(record)
                })
                // Oldest first by createTimeStamp; records added later through status 1001 go to
                // index 0 instead, so the list is no longer sorted after such inserts.
                downloadingList.sortBy { record -> record.createTimeStamp }

                // Rebuilt from downloadingList in the same order, which restores the index
                // alignment.
                dataSource.clear()
                downloadingList.forEach { record ->
                    dataSource.add(
                        WrappedEditableUiState(
                            DownloadingState(
                                record.vid,
                                recordToState(record)
                            )
                        )
                    )
                }
                onDataSourceChange()

                if (!isCleared) {
                    registerCallbacks()
                }
                _isLoading.value = false
            }
        }
    }

    // Update Data According to Net
    private fun onNetStatusChange() {
        // Walks both lists by the same index, so any change that breaks their alignment would
        // attach a record to the wrong row.
        SubmarineThreadManager.getInstance().runOnMainThread {
            (0 until downloadingList.size).forEach { index ->
                val record = downloadingList[index]
                val state = dataSource[index].state.uiState
                updateDownloadingState(record, state)
            }
        }
    }

    private val netListener = object: IVBNetStateListener {
        override fun onNetStateChange(currNetState: Int, validated: Boolean, isNetSwitch: Boolean) {
            onNetStatusChange()
        }

        override fun onActiveSimChanged() {
            // empty
        }

        override fun onActiveSimStateChanged(simState: Int) {
            // empty
        }
    }

    private fun onStatusFinished(vid: String, format: String, preKey: String?, status: Int, errorCode: Int) {
        // Removes the same index from both lists so they stay aligned; a vid not in the list is
        // ignored.
        downloadingList.indexOfFirst { it.vid == vid }.let {
            if (it >= 0) {
                downloadingList.removeAt(it)
                dataSource.removeAt(it)
                onDataSourceChange()
            }
        }
    }

    private fun onStatusRemoved(vid: String, format: String, preKey: String?, status: Int, errorCode: Int) {
        // Same removal as onStatusFinished, reached through status 1007.
        downloadingList.indexOfFirst { it.vid == vid }.let {
            if (it >= 0) {
                downloadingList.removeAt(it)
                dataSource.removeAt(it)
                onDataSourceChange()
            }
        }
    }

    val listener = object: IOfflineDownloadChangeListener {
        override fun onTaskStatusChange(
            vid: String?,
            format: String?,
            preKey: String?,
            status: Int,
            errorCode: Int
        ) {
            // Events without a vid or format are dropped.
            if (vid == null || format == null) return
            when (status) {
                1007 -> onStatusRemoved(vid, format, preKey, status, errorCode)
                3 -> onStatusFinished(vid, format, preKey, status, errorCode)
                1, 2, 4, 0 -> {
                    downloadingList.find { it.vid == vid }?.let {
                        it.state = status
                        dataSource.find { item ->
                            item.state.vid == vid
                        }?.let { target ->
                            updateDownloadingState(it, target.state.uiState)
                        }
                    }
                }
                1005, 1003 -> {
                    downloadingList.find { it.vid == vid }?.let {
                        // 1005 is stored as state 2 and 1003 as state 1, so updateDownloadingState
                        // renders them through its 2/6/8 branch and its 1/5 branch respectively.
                        it.state = if (status == 1005) 2 else 1
                        dataSource.find { item ->
                            item.state.vid == vid
                        }?.let { target ->
                            updateDownloadingState(it, target.state.uiState)
                        }
                    }
                }
                1001 -> {
                    OfflineVideoDownloadManager.getRecord(vid, format)?.let {
                        val record = SubmarineDownloadRecord.from(it)
                        // Inserted at the front of both lists together; an existing entry with the
                        // same vid is not checked for, so a repeated 1001 adds a second row.
                        downloadingList.add(0, record)
                        // Keep dataSource index-aligned with downloadingList
                        dataSource.add(
                            0,
                            WrappedEditableUiState(
                                DownloadingState(
                                    vid,
                                    recordToState(record)
                                )
                            )
                        )
                        onDataSourceChange()
                    }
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
            // A null vid matches no record with a non-null vid, giving -1, so the event is
            // ignored.
            downloadingList.indexOfFirst { it.vid == vid }.let { which ->
                if (which >= 0) {
                    downloadingList[which].apply {
                        this.fileSize = fileSize
                        currentSize = progress
                        // Recomputes the subtitle and progress from the new sizes; for state 1
                        // this also writes the placeholder speed text, which the next step
                        // overwrites.
                        updateDownloadingState(this, dataSource[which].state.uiState)
                        if (this.state == 1) {
                            // Example: normalSpeed 512 gives 512000 bytes, formatted by
                            // byteSizeToString with "/s" appended.
                            dataSource[which].state.uiState.downloadText.setValue(
                                DownloadTransUtil.byteSizeToString((normalSpeed * 1000).toLong()) + "/s"
                            )
                        }
                    }
                }
            }
        }

        override fun onIntegrityVerifyFailed(vid: String?, format: String?, state: Int, currentSize: Long) {
        }
    }

    // Convert DownloadRecord to DataSource
    private fun recordToState(
        record: SubmarineDownloadRecord
    ): DownloadingLiveUiState {
        // A fresh state is filled at once, so a new row never shows default values.
        return DownloadingLiveUiState.genState().also {
            updateDownloadingState(record, it)
        }
    }

    // Register Listener && Callbacks
    private fun registerCallbacks() {
        OfflineVideoDownloadManager.registerDownloadListener(listener)
        netStatusService.registerNetStateListener(netListener)
    }

    // Unregister Callbacks && Listener
    private fun unRegisterCallbacks() {
        OfflineVideoDownloadManager.unRegisterDownloadListener(listener)
        netStatusService.deregisterNetStateListener(netListener)
    }

    // Update DataSource According to ->DownloadRecord
    private fun updateDownloadingState(
        record: SubmarineDownloadRecord,
        state: DownloadingLiveUiState
    ) {
        // With fileSize 200 and currentSize 50 the subtitle is both sizes joined by "/" and
        // progress is 0.25; with currentSize 0 only the total is shown; with fileSize 0 or below
        // it shows "--" and 0.
        val (subTitle, progress) = if (record.fileSize > 0) {
            if (record.currentSize > 0) {
                DownloadTransUtil.byteSizeToString(record.currentSize) + "/" +
                    DownloadTransUtil.byteSizeToString(record.fileSize)
            } else { DownloadTransUtil.byteSizeToString(record.fileSize) } to
                (record.currentSize.toFloat() / record.fileSize.toFloat())
        } else { "--" to 0F }
        // Stays Pause for state 4, for the paused outcomes of the 2/6/8 branch and for unknown
        // states.
        var downStatus = DownloadingStatus.Pause
        val downloadText: String
        val isProgress: Boolean

        val recordState = record.state ?: -1
        when (recordState) {
            1, 5 -> {
                downStatus = DownloadingStatus.Downloading
                downloadText = "-M/s"
                isProgress = true
            }
            4 -> {
                downloadText = "下载出错"
                isProgress = false
            }
            0 -> {
                downStatus = DownloadingStatus.Waiting
                downloadText = "等待下载"
                isProgress = false
            }
            2, 6, 8 -> {
                // Only records flagged to resume on Wi-Fi get network-dependent labels: mobile
                // with mobile downloads disallowed, or no network, shows Waiting; otherwise the
                // paused label is shown.
                if (OfflineVideoDownloadManager.needResumeWhenWifi(record.vid)) {
                    if (netStatus == DownloadNetStatusController.NetStatus.MOBILE && !downloadAllowMobile) {
                        downStatus = DownloadingStatus.Waiting
                        downloadText = "等待WIFI自动下载"
                    } else if (netStatus == DownloadNetStatusController.NetStatus.NO_NETWORK) {
                        downStatus = DownloadingStatus.Waiting
                        downloadText = "无网络"
                    } else {
                        downloadText = "已暂停"
                    }
                } else {
                    downloadText = "已暂停"
                }
                isProgress = false
            }
            else -> {
                isProgress = false
                downloadText = ""
            }
        }
        state.subTitle.setValue(subTitle)
        // The else branch yields an empty text, so unknown states keep whatever label the row last
        // showed.
        if (downloadText.isNotEmpty()) {
            state.downloadText.setValue(downloadText)
        }
        // One flag drives both the text highlight and the progress bar, so they switch together
        // and are on only for states 1 and 5.
        state.downloadTextActive.setValue(isProgress)
        state.progressActive.setValue(isProgress)
        state.progress.setValue(progress)
        state.imageUrl.setValue(record.getImageUrl())
        state.mainTitle.setValue(record.getCombineTitle())
        state.status.setValue(downStatus)
    }
}
