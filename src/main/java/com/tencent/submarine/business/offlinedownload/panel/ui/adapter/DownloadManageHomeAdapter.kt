/*
 * Adapter for the download management home list, which mixes rows for in-progress collections and
 * rows for finished collections, all read from the view model's data source. The view type chosen
 * from each item's ListItem subtype decides which holder is created. bindVH and onItemClick then
 * cast the item by holder type, so the two mappings must stay in step. Clicks are passed on to
 * ItemListener.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadFinishedCollectionState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingCollectionLiveUiState
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadManageHomeViewModel
import com.tencent.submarine.business.report.VideoReportUtils

class DownloadManageHomeAdapter(
    private val vm: DownloadManageHomeViewModel,
    private val listener: ItemListener
) : BaseEditableAdapter(vm) {

    companion object {
        const val TYPE_DOWNLOADING_COLLECTION = 0
        const val TYPE_DOWNLOAD_COLLECTION = 1
    }

    /**
     * The when is exhaustive over the sealed ListItem, so a new subtype fails to compile until it
     * gets a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (vm.getDataSource()[position]) {
            is ListItem.TypeDownloadingCollection -> TYPE_DOWNLOADING_COLLECTION
            is ListItem.TypeDownloadCollectionInfo -> TYPE_DOWNLOAD_COLLECTION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DOWNLOADING_COLLECTION -> DownloadingCollectionViewHolder.from(parent)
            TYPE_DOWNLOAD_COLLECTION -> DownloadCollectionViewHolder.from(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int {
        return vm.getDataSource().size
    }

    /**
     * The casts below assume the holder at this position was created for this item's subtype.
     * getItemViewType ensures that as long as the data source has not changed since; otherwise a
     * ClassCastException is thrown.
     */
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val item = vm.getDataSource()[position]
        if (holder is DownloadingCollectionViewHolder) {
            holder.cell.bindState((item as ListItem.TypeDownloadingCollection).editableState.state)
        } else if (holder is DownloadCollectionViewHolder) {
            val v = (item as ListItem.TypeDownloadCollectionInfo).editableState.state.uiState
            holder.cell.bindState(v)
            val uiState = (item).editableState.state
            holder.cell.view.apply {
                VideoReportUtils.setElementReportAll(this)
                VideoReportUtils.setElementId(this, "download_content_card")
                // Resetting before setting keeps a recycled view from carrying the cid and vid of
                // the item it showed before.
                VideoReportUtils.resetElementParams(this)
                VideoReportUtils.setElementParams(
                    this, mapOf(
                        "cid" to uiState.cid,
                        "vid" to vm.getReportVidValue(uiState.cid)
                    )
                )
            }
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadingCollectionViewHolder) {
            listener.onDownloadCollectionClicked()
        } else if (holder is DownloadCollectionViewHolder) {
            // getOrNull ignores a click whose position is no longer in the data source, e.g.
            // position 5 when the list now has 3 items.
            val item = vm.getDataSource().getOrNull(position)
            if (item is ListItem.TypeDownloadCollectionInfo) {
                val uiState = item.editableState.state
                listener.onCollectionItemJumpClicked(uiState.cid)
            }
        }
    }

    interface ItemListener {
        fun onDownloadCollectionClicked()
        fun onCollectionItemJumpClicked(cid: String)
    }
}
