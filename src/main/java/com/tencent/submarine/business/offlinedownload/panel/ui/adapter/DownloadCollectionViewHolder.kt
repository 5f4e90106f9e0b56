/*
 * Wraps a DownloadCommonCell as a RecyclerView row for finished-download collections. The row gets
 * a fixed full-width, 90.dp-tall layout in from(). Edit-status binding and the observer set are
 * both forwarded to the cell, so releasing observers through this holder acts on the cell's own
 * set.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IBindEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ReleasableObserver
import com.tencent.submarine.business.offlinedownload.panel.ui.item.DownloadCommonCell
import com.tencent.submarine.business.offlinedownload.utils.dp

class DownloadCollectionViewHolder(val cell: DownloadCommonCell) : RecyclerView.ViewHolder(cell.view),
    IBindEditableUiState, ObserverContainer {

    companion object {
        /**
         * Builds the cell with the parent's context. The parent is used only for that, and the
         * holder is not attached to it here.
         */
        fun from(parent: ViewGroup): DownloadCollectionViewHolder {
            return DownloadCollectionViewHolder(
                DownloadCommonCell(parent.context).apply {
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
     * A getter, not a copy: each read returns the cell's current set, so adding to it here adds to
     * the cell.
     */
    override val observers: MutableSet<ReleasableObserver<*>>
        get() = cell.observers
}
