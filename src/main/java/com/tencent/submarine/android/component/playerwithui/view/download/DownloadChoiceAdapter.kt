/*
 * Adapts a mutable list of VideoDownloadItem to a RecyclerView and keeps each row's playing flag,
 * download state and ad info in step with outside events. Every update changes the shared item
 * objects in place and then redraws the whole list with notifyDataSetChanged. When a row is bound,
 * its view gets the item's state and titles, plus a click handler only for rows whose state can be
 * toggled. A click does not change the item itself; it passes the new state to
 * OnItemChooseListener, and the caller decides what to apply.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadItem
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState
import com.tencent.submarine.android.component.playerwithui.utils.DownloadChoiceUtils
import com.tencent.submarine.android.component.playerwithui.view.common.PreLoadRecyclerAdapter
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils

class DownloadChoiceAdapter(
    val items: MutableList<VideoDownloadItem>,
    private val listViewType: SubmarineVideoDownloadResponse.VideoListViewType,
    private val itemWidth: Int,
    preloadCount: Int,
    onPreload: ((Int) -> Unit)?,
    private val onItemChooseListener: OnItemChooseListener
) :
    PreLoadRecyclerAdapter<DownloadChoiceAdapter.DownloadViewHolder>(preloadCount, onPreload) {

    companion object {
        const val TAG = "DownloadChoiceAdapter"
    }

    /**
     * Holds the one item marked as playing, so that the next updateCurrentPlaying can clear its
     * flag; binding an item whose playing flag is set also updates it.
     */
    private var currentPlayingItem: VideoDownloadItem? = null

    fun appendNextItems(dataList: MutableList<VideoDownloadItem>) {
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun appendPreItems(dataList: MutableList<VideoDownloadItem>) {
        // Inserting at index 0 keeps the order of dataList ahead of the existing items, for
        // example [a,b] plus [x,y] gives [x,y,a,b].
        items.addAll(0, dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 刷新各个片源的下载状态
     */
    fun refreshDownloadState() {
        notifyDataSetChanged()
    }

    /**
     * 把选中的设置成为未选中状态
     */
    fun unSelectItems(map: MutableMap<String, VideoDownloadItem>) {
        DownloadChoiceUtils.unSelectDownloadItems(map, true)
        notifyDataSetChanged()
    }

    fun updateCurrentPlaying(videoInfo: VideoInfo) {
        // A vid that is not in the list leaves every playing flag unchanged and skips the redraw.
        val item = DownloadChoiceUtils.findVideoDownloadItem(videoInfo.vid, items) ?: return
        currentPlayingItem?.playing = false
        item.playing = true
        currentPlayingItem = item
        QQLiveLog.i(TAG, "updatePlaying:$item")
        notifyDataSetChanged()
    }

    /**
     * 更新状态
     */
    fun updateItemDownloadState(status: Int, vid: String) {
        val item = DownloadChoiceUtils.findVideoDownloadItem(vid, items) ?: return
        // Only status values 1, 4, 1007 and 3 change the state; any other value leaves it as it
        // was but still causes a redraw.
        when (status) {
            1 -> item.downloadState = VideoDownloadState.DOWNLOADING
            4 -> item.downloadState = VideoDownloadState.ERROR
            1007 -> item.downloadState = VideoDownloadState.UNSELECTED
            3 -> {
                QQLiveLog.i("DownloadChoiceLayout", "STATE_FINISH:$item")
                item.downloadState = VideoDownloadState.FINISHED
            }
        }
        notifyDataSetChanged()
    }

    fun updateItemsAdInfo(map: Map<String, Map<String, String>>) {
        var needNotify = false
        for (item in items) {
            val adInfoMap = map[item.vid]
            if (adInfoMap != null) {
                val result = DownloadChoiceUtils.parseAdInfoToArray(adInfoMap)
                // The parsed array is read by position: 0 is the total count, 1 is the unlocked
                // count and 2 is the enable flag; the casts throw if an element has another type.
                item.adTotalCount = result[0] as Int
                item.adUnlockedCount = result[1] as Int
                item.adEnable = result[2] as Boolean
                needNotify = true
            }
        }

        QQLiveLog.i(TAG, "updateAdsInfo:$needNotify")
        // The list is redrawn only if at least one item's vid was found in the map.
        if (needNotify) {
            notifyDataSetChanged()
        }
    }

    inner class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val itemView: IDownloadChoiceItemView = holder.itemView as IDownloadChoiceItemView
        val item: VideoDownloadItem = items[position]
        QQLiveLog.d(TAG, "onBind:$item")
        if (item.playing) {
            currentPlayingItem = item
        }
        itemView.setState(item.playing, item.downloadState)
        itemView.setTitle(item.title, item.subTitle, item.thirdTitle)
        /**
         * Only states ordered from SELECTED up to UNSELECTED, both included, get a click handler;
         * rows in any other state have their old handler cleared, since views are reused.
         */
        if (item.downloadState >= VideoDownloadState.SELECTED && item.downloadState <= VideoDownloadState.UNSELECTED) {
            itemView.setItemClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                // A SELECTED row proposes UNSELECTED, and any other clickable state proposes
                // SELECTED.
                val newState = if (item.downloadState == VideoDownloadState.SELECTED) VideoDownloadState.UNSELECTED else VideoDownloadState.SELECTED
                onItemChooseListener.onItemChoose(newState, item, itemView)
                EventCollector.getInstance().onViewClicked(view)
            }
        } else {
            itemView.setItemClickListener(null)
        }
        VideoReportUtils.setElementId(itemView, "download_slct")
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {

        // viewType is not used: a NORMAL list type makes normal rows, and every other list type
        // makes grid rows, both with the given itemWidth.
        if (SubmarineVideoDownloadResponse.VideoListViewType.VIDEO_LIST_VIEW_TYPE_NORMAL == listViewType) {
            val view = DownloadChoiceNormalItemView(parent.context, itemWidth)
            return DownloadViewHolder(view)
        }
        val view: DownloadChoiceGridItemView = DownloadChoiceGridItemView(parent.context, itemWidth)
        return DownloadViewHolder(view)
    }

    fun interface OnItemChooseListener {

        fun onItemChoose(selectState: VideoDownloadState, item: VideoDownloadItem, itemView: IDownloadChoiceItemView)
    }
}
