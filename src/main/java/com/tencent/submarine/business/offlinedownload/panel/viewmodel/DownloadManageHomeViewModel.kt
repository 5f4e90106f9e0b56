/*
 * Backs the offline-download home list. Finished and unfinished records are read on an IO thread.
 * On the main thread, finished records are grouped by cid into finishedPairs, and _listItems is
 * built: an optional downloading summary row at index 0, then one row per finished group. After
 * loading, a listener is registered; its status callbacks move records between downloadingList and
 * finishedPairs and patch _listItems in place. Each structural change goes through
 * onDataSourceChange, which republishes the item count and refreshes the whole adapter, and
 * onCleared unregisters the listener.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.basicapi.utils.TimeUtils
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.offlinedownload.entity.SubmarineDownloadRecord
import com.tencent.submarine.business.offlinedownload.panel.ui.adapter.ListItem
import com.tencent.submarine.business.offlinedownload.panel.ui.data.CommonDownloadInfoUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadFinishedCollectionState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingCollectionLiveUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.WrappedEditableUiState
import com.tencent.submarine.business.offlinedownload.utils.DownloadTransUtil
import com.tencent.submarine.business.route.ActionUtils

class DownloadManageHomeViewModel : BaseDownloadViewModel() {

    /**
     * Single shared state object for the downloading summary row; updateDownloadingCollectionState
     * rewrites its fields and the row wraps this same instance, so progress and speed updates
     * reach the row without rebuilding it.
     */
    private val downloadingCollectionState = DownloadingCollectionLiveUiState.genState()

    /**
     * One entry per cid; at load the groups are ordered newest first, and groups created later are
     * inserted at index 0. Rows in _listItems are matched to groups by cid, not by position.
     */
    private val finishedPairs = ArrayList<Pair<String, ArrayList<SubmarineDownloadRecord>>>()
    /**
     * Records not yet finished, sorted ascending by createTimeStamp at load; records added later
     * are appended.
     */
    private val downloadingList = ArrayList<SubmarineDownloadRecord>()
    /**
     * Kept equal to _listItems.size after every onDataSourceChange, so it counts the downloading
     * row too.
     */
    private val validItemCount = MutableLiveData(0)
    val listener = object : IOfflineDownloadChangeListener {
        override fun onDownloadProgress(vid: String?,
                                        format: String?,
                                        progress: Long,
                                        normalSpeed: Int,
                                        accelerateSpeed: Int,
                                        fileSize: Long,
                                        globalId: String?,
                                        canPlayDuration: Long
        ) {
            // Progress for a vid that is not in downloadingList is dropped. Size fields are stored
            // even for a record that is not active, so the row is current once that record becomes
            // the active one.
            val record = downloadingList.firstOrNull { it.vid == vid } ?: return
            record.currentSize = progress
            record.fileSize = fileSize

            // 通知上层 cell 有改变
            downloadingList.firstOrNull { it.state == 1 }
                ?.let {
                    // Only the first record in state 1 drives the summary row, which is the same
                    // record updateDownloadingCollectionState picks.
                    if (it.vid == record.vid) {
                        downloadingCollectionState.progress.value = record.getProgress()
                        // normalSpeed is multiplied by 1000 before formatting; for example, 512
                        // becomes 512000 passed to byteSizeToString.
                        downloadingCollectionState.downloadText.value = DownloadTransUtil.byteSizeToString((normalSpeed * 1000).toLong()) + "/s"
                    }
                }
        }

        override fun onTaskStatusChange(vid: String?, format: String?, preKey: String?, status: Int, errorCode: Int) {
            // An event with a null vid or format is ignored.
            vid ?: return
            format ?: return
            // Branches are tested in order. 1007 removes, 3 finishes, 0/1/2/4 are stored verbatim
            // as the record state, 1005 and 1003 are remapped, and 1001 adds a record; any other
            // code is ignored.
            when (status) {
                1007 -> {
                    onStatusRemoved(vid, format, preKey, status, errorCode)
                }
                3 -> {
                    onStatusFinished(vid, format, preKey, status, errorCode)
                }
                in setOf(1, 2, 4, 0) -> {
                    // 停止 or 开始
                    downloadingList.firstOrNull { it.vid == vid }?.let {
                        it.state = status
                        updateDownloadingCollectionState()
                    }
                }
                in setOf(1005, 1003) -> {
                    // For example, 1005 stores state 2 and 1003 stores state 1, so after 1003 the
                    // record counts as downloading in updateDownloadingCollectionState, which
                    // tests state == 1.
                    val commonStatus =
                        if (status == 1005) 2 else 1
                    downloadingList.firstOrNull { it.vid == vid }?.let {
                        it.state = commonStatus
                        updateDownloadingCollectionState()
                    }
                }
                1001 -> {
                    // 新增下载记录
                    OfflineVideoDownloadManager.getRecord(vid, format)?.let {
                        // There is no duplicate check, so a repeated 1001 for the same vid adds a
                        // second entry.
                        downloadingList.add(SubmarineDownloadRecord.from(it))
                        updateDownloadingCollectionState()
                    }
                }
            }
        }

        // Integrity failures leave every list unchanged.
        override fun onIntegrityVerifyFailed(vid: String?, format: String?, state: Int, currentSize: Long) {

        }

    }
    /**
     * Adapter data. Index 0 holds the TypeDownloadingCollection row while downloadingList is
     * non-empty; the other rows are TypeDownloadCollectionInfo. getDataSource hands out this same
     * list.
     */
    private val _listItems = ArrayList<ListItem>()
    /**
     * Set in onCleared and checked after the async load, so a ViewModel cleared mid-load does not
     * register the listener.
     */
    private var cleared = false

    init {
        initLoadDataAndRegisterCallbacks()
    }

    private fun getItemCount() = _listItems.size

    private fun initLoadDataAndRegisterCallbacks() {
        // Skips a second load while one is running; _isLoading is reset only at the end of the
        // main-thread block.
        if (isLoading()) return
        _isLoading.value = true
        // Only the record reads run on the IO thread; every mutation of the lists happens inside
        // the runOnMainThread block.
        SubmarineThreadManager.getInstance().execIo {
            // Data Transport
            val data1 = OfflineVideoDownloadManager.getFinishedRecords()
            val data2 = OfflineVideoDownloadManager.getUnFinishedRecords()

            SubmarineThreadManager.getInstance().runOnMainThread {
                // 处理已下载的
                finishedPairs.clear()
                // Groups finished records by cid, preserving the order getFinishedRecords returned
                // them in until the sort below.
                val map = hashMapOf<String, ArrayList<SubmarineDownloadRecord>>()
                data1.forEach {
                    if (!map.containsKey(it.cid)) {
                        map[it.cid] = arrayListOf()
                    }
                    map[it.cid]!!.add(SubmarineDownloadRecord.from(it))
                }

                map.forEach {
                    if (it.value.size > 1) {
                        // Each group is sorted ascending by createTimeStamp, so first() is its
                        // oldest record; onStatusFinished appends newer ones.
                        it.value.sortBy {
                            it.createTimeStamp
                        }
                    }
                }

                // Groups are ordered by their oldest record, newest first. For example, groups
                // whose oldest timestamps are 100 and 200 come out as [200-group, 100-group].
                val sortedList = map.toList().sortedByDescending {
                    it.second.first().createTimeStamp
                }

                sortedList.forEach {
                    finishedPairs.add(it.first to it.second)
                }

                // 处理下载中的
                downloadingList.clear()
                downloadingList.addAll(
                    data2.map { SubmarineDownloadRecord.from(it) }
                )
                // Sorting ascending makes first() in updateDownloadingCollectionState the oldest
                // unfinished record.
                if (downloadingList.size > 1) {
                    downloadingList.sortBy {
                        it.createTimeStamp
                    }
                }

                // 清空 _listItems
                _listItems.clear()
                // 添加DownloadingCollection
                updateDownloadingCollectionState()
                // The listener is not registered yet, so the speed text keeps this placeholder
                // until the first progress event.
                with(downloadingCollectionState) {
                    if (status.value == DownloadingStatus.Downloading) {
                        downloadText.value = "-M/s"
                    }
                }
                // 添加DownloadedCollection
                val downloadedCollectionStateList = finishedPairs.map { pairToCollectionState(it) }
                // Finished rows are appended after the downloading row that
                // updateDownloadingCollectionState may have just inserted at index 0.
                downloadedCollectionStateList.forEach {
                    _listItems.add(ListItem.TypeDownloadCollectionInfo(
                        WrappedEditableUiState(
                            it
                        )
                    ))
                }

                // The lists are fully populated before registerCallbacks, so the first callbacks
                // find their records.
                onDataSourceChange()
                if (!cleared) {
                    registerCallbacks()
                }

                _isLoading.value = false
            }
        }
    }

    /**
     * If the vid is not in downloadingList, the method returns before touching finished groups, so
     * a finish event for an unknown record changes nothing.
     */
    private fun onStatusFinished(vid: String, format: String, preKey: String?, status: Int, errorCode: Int) {
        // remove from downloading
        downloadingList.firstOrNull { it.vid == vid }?.let {
            downloadingList.remove(it)
            updateDownloadingCollectionState()
        } ?: return
        // add to finished
        OfflineVideoDownloadManager.getRecord(vid, format)?.let {
            val data = SubmarineDownloadRecord.from(it) ?: return
            val target =
                finishedPairs.firstOrNull { pair -> pair.first == data.cid }

            // This is the existing row for the same cid. Below, it is assumed to exist whenever
            // target does.
            val target2 = _listItems
                .filterIsInstance<ListItem.TypeDownloadCollectionInfo>()
                .firstOrNull { model ->
                    (model.editableState.state as DownloadFinishedCollectionState).cid == data.cid
                }

            // For a new cid, the group goes to the front of finishedPairs and its row goes right
            // after the downloading row if one is present, else to index 0. For example, with a
            // downloading row at 0 the new row lands at index 1.
            target ?: run {
                val pair = data.cid to arrayListOf<SubmarineDownloadRecord>()
                finishedPairs.add(0, pair)
                data.state = 3
                pair.second.add(data)
                val addIndex =
                    if (_listItems.firstOrNull() is ListItem.TypeDownloadingCollection) 1 else 0
                _listItems.add(
                    addIndex,
                    ListItem.TypeDownloadCollectionInfo(
                        WrappedEditableUiState(
                            pairToCollectionState(pair)
                        )
                    )
                )
                onDataSourceChange()
                return
            }

            // For a known cid, the record is appended to the group and the row gets a freshly
            // built state object before the full refresh.
            data.state = 3
            (target.second as ArrayList<SubmarineDownloadRecord>).add(data)
            target2!!.editableState.state = pairToCollectionState(target)

            onDataSourceChange()
        }
    }

    /**
     * Removal is attempted in both lists; the vid is matched in every finished group, not just the
     * first.
     */
    private fun onStatusRemoved(vid: String, format: String, preKey: String?, status: Int, errorCode: Int) {
        // remove from downloading
        downloadingList.firstOrNull { it.vid == vid }?.let {
            downloadingList.remove(it)
            updateDownloadingCollectionState()
        }
        // remove from downloaded
        finishedPairs.toList().forEach { pair ->
            pair.second.firstOrNull { data -> data.vid == vid }?.let { target ->
                pair.second.remove(target)
                // This is the position of the row with this cid, or -1. The labeled return leaves
                // run early with the index.
                val index = run {
                    _listItems.forEachIndexed { index, listItem ->
                        if ((listItem as? ListItem.TypeDownloadCollectionInfo)?.editableState?.state?.cid == pair.first) {
                            return@run index
                        }
                    }
                    -1
                }

                // An emptied group drops both the group and its row with a full refresh. Otherwise
                // only that row's state is replaced and just that item is notified.
                if (pair.second.size <= 0) {
                    finishedPairs.remove(pair)
                    if (index >= 0) {
                        _listItems.removeAt(index)
                    }
                    onDataSourceChange()
                } else {
                    // 有多集，移出一集并通知 Cell 修改
                    if (index >= 0) {
                        (_listItems[index] as ListItem.TypeDownloadCollectionInfo).editableState.state = pairToCollectionState(pair)
                        getAdapter()?.notifyItemChanged(index)
                    }
                }

            }

        }
    }

    /**
     * Image, title and collection flag come from the first record of the group, which must be
     * non-empty. For example, three records show "3个", while a single non-collection record with
     * duration 90 formats 90000 ms. watchState is empty only when all records are watched, and the
     * size is the sum of fileSize.
     */
    private fun pairToCollectionState(pair: Pair<String, ArrayList<SubmarineDownloadRecord>>): DownloadFinishedCollectionState {
        val urls = pair.second
        val isCollection = urls.first().isCollectionType
        val imageUrl = urls.first().getImageUrl()
        val durationOrCollectionNum = if (urls.size > 1 || isCollection) {
            "${urls.size}个"
        } else {
            "${TimeUtils.millionSecondsTohhMMSS(urls.first().duration * 1000L)}"
        }
        val isTvOrCollection = urls.size > 1 || isCollection
        val title = urls.first().videoName
        val watched = urls.all { it.hasWatched() }
        val watchState = if (watched) "" else "未观看"
        val totalSize = urls.sumOf { it.fileSize }

        val downloadCollectionInfoUiState = CommonDownloadInfoUiState(
            imageUrl,
            durationOrCollectionNum,
            title,
            watchState,
            DownloadTransUtil.byteSizeToString(totalSize),
            isTvOrCollection
        )

        return DownloadFinishedCollectionState(pair.first, downloadCollectionInfoUiState)
    }

    private fun registerCallbacks() {
        OfflineVideoDownloadManager.registerDownloadListener(listener)
    }

    private fun unRegisterCallbacks() {
        OfflineVideoDownloadManager.unRegisterDownloadListener(listener)
    }

    // update downloading models list
    private fun updateDownloadingCollectionState() {
        // A record in state 1 is preferred for subtitle, image and progress. Otherwise the first,
        // oldest record is used; for example, with [A paused, B state 1], B drives the row.
        val currentDownloading = downloadingList.firstOrNull { it.state == 1 }
        // 标记有几部在下载
        if (downloadingList.size > 0) {
            // 添加
            val other = downloadingList.first()
            with(downloadingCollectionState) {
                mainTitle.value = DOWNLOADING_CELL_TEXT
                downloadNum.value = downloadingList.size
                // Any record in state 1 marks the row Downloading with active text and progress;
                // otherwise it shows Pause with the pause text.
                val isDownloading = downloadingList.any { it.state == 1 }
                downloadTextActive.value = isDownloading
                status.value = if (isDownloading) DownloadingStatus.Downloading else DownloadingStatus.Pause
                if (isDownloading.not()) {
                    downloadText.value = DOWNLOADING_CELL_PAUSE_TEXT
                } else {
                    downloadText.value = "-M/s"
                }
                progressActive.value = isDownloading
                val chooseRecordToFed = currentDownloading ?: other
                subTitle.value = chooseRecordToFed.getCombineTitle()
                imageUrl.value = chooseRecordToFed.getImageUrl()
                progress.value = chooseRecordToFed.getProgress()
            }
            // The row is inserted only once. Later updates only change the shared state it wraps,
            // so they need no refresh here.
            if (_listItems.firstOrNull() !is ListItem.TypeDownloadingCollection) {
                _listItems.add(0, ListItem.TypeDownloadingCollection(WrappedEditableUiState(downloadingCollectionState)))
                onDataSourceChange()
            }
        } else {
            // delete first
            val first = _listItems.firstOrNull()
            // When downloadingList is empty, the row at index 0 is removed, if it is the
            // downloading row.
            if (first is ListItem.TypeDownloadingCollection) {
                _listItems.removeAt(0)
                onDataSourceChange()
            }
        }
    }

    /**
     * Exposes the mutable LiveData itself, so callers can also write to it.
     */
    fun getValidItemCount(): MutableLiveData<Int> {
        return validItemCount
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getDataSource() = _listItems

    override fun getEditableStateItems(): List<IEditableUiState> {
        return getDataSource()
    }

    /**
     * A vid is returned only for a group holding exactly one record; a missing, empty or
     * multi-record group yields an empty string.
     */
    fun getReportVidValue(cid: String): String {
        val pair = finishedPairs.firstOrNull { it.first == cid } ?: return ""
        return when {
            pair.second.size == 0 -> ""

            pair.second.size > 1 -> ""

            else -> {
                pair.second.first().vid
            }
        }
    }

    override fun onCleared() {
        // The flag is set before unregistering, so a load still in flight skips registerCallbacks.
        cleared = true
        unRegisterCallbacks()
    }

    override fun onDataSourceChange() {
        super.onDataSourceChange()
        // The count is updated before the adapter refresh, and it includes the downloading row.
        validItemCount.value = getItemCount()

        getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Only asks the manager to remove downloads; the local lists are not edited here and change
     * only through the listener's status branches such as onStatusRemoved.
     */
    override fun onDeleteItems() {
        val selectItems = getSelectItems()
        selectItems.filterIsInstance<ListItem>().forEach {
            when (it) {
                is ListItem.TypeDownloadingCollection -> {
                    // Selecting the downloading row removes every unfinished record, not just the
                    // one it displays.
                    downloadingList.forEach { data ->
                        OfflineVideoDownloadManager.removeDownload(data.vid, data.format)
                    }
                }
                is ListItem.TypeDownloadCollectionInfo -> {
                    (it.editableState.state as DownloadFinishedCollectionState).cid.let { cid ->
                        finishedPairs.firstOrNull { it.first == cid }
                    }?.second?.forEach { record ->
                        OfflineVideoDownloadManager.removeDownload(record.vid, record.format)
                    }
                }
            }
        }
    }

    /**
     * A single non-collection record goes straight to playback; a collection or a multi-record
     * group opens the collection page with its cid and title.
     */
    fun onFinishedItemClick(cid: String) {
        val pair = finishedPairs.firstOrNull { it.first == cid } ?: return

        if (pair.second.size == 0) return
        val isCollection = pair.second.first().isCollectionType
        val title = pair.second.first().videoName
        if (isCollection || pair.second.size > 1) {
            val url = ActionUtils.createUrlBuilderByPath("/DownloadManageActivity")
                .appendParams("downloadPageName", "downloadCollection")
                .appendParams("cid", cid)
                .appendParams("title", title)
                .url
            ActionUtils.doAction(Config.getContext(), url)
        } else {
            OfflineVideoDownloadManager.jumpToPlay(pair.second.first().vid)
        }
    }

    companion object {
        const val DOWNLOADING_CELL_TEXT = "正在下载"
        const val DOWNLOADING_CELL_PAUSE_TEXT = "已暂停"
        const val TAG = "DownloadManageHomeViewModel"
    }
}
