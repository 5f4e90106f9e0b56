/*
 * Adapter for a collection's finished downloads. Each row is a DownloadCommonCell showing a
 * DownloadFinishedState, and edit-mode selection and click routing come from BaseEditableAdapter.
 * Content, item count and click targets all come from the view model's data source. The base class
 * reads edit states from the same view model by position, so the two lists must stay aligned.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadFinishedState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IBindEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.WrappedEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ReleasableObserver
import com.tencent.submarine.business.offlinedownload.panel.ui.item.DownloadCommonCell
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadCollectionViewModel
import com.tencent.submarine.business.offlinedownload.utils.dp
import com.tencent.submarine.business.report.VideoReportUtils

class DownloadCollectionAdapter(
    private val vm: DownloadCollectionViewModel,
    private val listener: ItemListener,
) : BaseEditableAdapter(vm) {
    /**
     * Receives the vid of a tapped row whenever the base class lets the click through.
     */
    interface ItemListener {
        fun onItemJumpClicked(vid: String)
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadCommonViewHolder) {
            // Every data source entry must wrap a DownloadFinishedState. Any other type makes the
            // casts here and in onItemClick throw ClassCastException.
            val wrappedState = vm.getDataSource()[position] as WrappedEditableUiState<*>
            holder.cell.bindState(((wrappedState.state as DownloadFinishedState).uiState))
            val item = wrappedState.state as DownloadFinishedState
            VideoReportUtils.setElementImpClckReportAll(holder.cell.view)
            // The element is reported as "poster" with this row's vid and an rtype of "vid".
            VideoReportUtils.setElementId(holder.cell.view, "poster")
            VideoReportUtils.resetElementParams(holder.cell.view)
            VideoReportUtils.setElementParams(holder.cell.view, mapOf("vid" to item.vid, "rtype" to "vid"))
        }

    }

    /**
     * Looks up the row by the position captured when the click listener was bound, then hands its
     * vid to the listener.
     */
    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val wrappedEditableUiState = vm.getDataSource()[position] as WrappedEditableUiState<*>
        val downloadUiState = wrappedEditableUiState.state as DownloadFinishedState
        listener.onItemJumpClicked(downloadUiState.vid)
    }

    override fun getItemCount(): Int {
        return vm.getDataSource().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is a single view type, so every row uses the same cell holder.
        return DownloadCommonViewHolder.from(parent)
    }

    class DownloadCommonViewHolder(val cell: DownloadCommonCell) :
        RecyclerView.ViewHolder(cell.view),
        IBindEditableUiState,
        ObserverContainer {

        override fun bindEditableUiState(editableUiState: LiveData<EditStatus>) {
            cell.bindEditableUiState(editableUiState)
        }

        /**
         * Exposes the cell's own observer set, so releasing observers on this holder clears what
         * the cell registered while binding edit status.
         */
        override val observers: MutableSet<ReleasableObserver<*>>
            get() = cell.observers

        companion object {
            fun from(parent: ViewGroup): DownloadCommonViewHolder {
                val cell = DownloadCommonCell(parent.context)
                // Rows fill the parent's width at a fixed height of 90 dp.
                cell.view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    90.dp,
                )
                return DownloadCommonViewHolder(cell)
            }
        }
    }
}
