/*
 * Adapter for the list of single downloads in progress, with one view type and one holder,
 * DownloadingViewHolder, whose cell has a fixed 90.dp height. The count comes from vm.itemCount,
 * while binding and clicks index vm.dataSource, so both must describe the same list. Each element
 * is unwrapped from WrappedEditableUiState to a DownloadingState. Its uiState is drawn, and its
 * vid is passed to ItemListener on click.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IBindEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.WrappedEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ReleasableObserver
import com.tencent.submarine.business.offlinedownload.panel.ui.item.DownloadingCell
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadingViewModel
import com.tencent.submarine.business.offlinedownload.utils.dp

class DownloadingAdapter(
    private val vm: DownloadingViewModel,
    private val listener: ItemListener
) : BaseEditableAdapter(vm) {

    override fun getItemCount(): Int {
        return vm.itemCount
    }

    /**
     * viewType is ignored because every row uses the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadingViewHolder.from(parent)
    }


    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // A ClassCastException is thrown if an element is not a WrappedEditableUiState holding a
        // DownloadingState.
        val v = ((vm.dataSource[position] as WrappedEditableUiState<*>).state as DownloadingState).uiState
        (holder as DownloadingViewHolder).cell.bindState(v)
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val vid = ((vm.dataSource[position] as WrappedEditableUiState<*>).state as DownloadingState).vid
        listener.onItemClicked(vid)
    }


    class DownloadingViewHolder(val cell: DownloadingCell) : RecyclerView.ViewHolder(cell.view),
        IBindEditableUiState, ObserverContainer {

        companion object {
            fun from(parent: ViewGroup): DownloadingViewHolder {
                return DownloadingViewHolder(
                    DownloadingCell(parent.context).apply {
                        view.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 90.dp
                        )
                    }
                )
            }
        }

        override fun bindEditableUiState(editableUiState: LiveData<EditStatus>) {
            cell.bindEditableUiState(editableUiState)
        }

        /**
         * Unlike the getter used by the collection holders, lazy reads cell.observers once and
         * keeps that reference, so the holder keeps the first set even if the cell's property
         * later returns a different one.
         */
        override val observers: MutableSet<ReleasableObserver<*>> by lazy { cell.observers }
    }

    interface ItemListener {
        fun onItemClicked(vid: String)
    }
}
