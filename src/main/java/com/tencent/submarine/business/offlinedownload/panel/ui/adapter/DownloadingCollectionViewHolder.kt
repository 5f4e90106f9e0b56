/*
 * Wraps a DownloadingCollectionCell as the home-list row for in-progress collections, giving it a
 * full-width, 90.dp-tall layout. Edit-status binding and the observer set are forwarded to the
 * cell, so the holder adds no state of its own.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IBindEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ReleasableObserver
import com.tencent.submarine.business.offlinedownload.panel.ui.item.DownloadingCollectionCell
import com.tencent.submarine.business.offlinedownload.utils.dp

class DownloadingCollectionViewHolder(val cell: DownloadingCollectionCell) :
    RecyclerView.ViewHolder(cell.view),
    IBindEditableUiState, ObserverContainer {

    companion object {
        /**
         * The home adapter creates this holder through from() for TYPE_DOWNLOADING_COLLECTION
         * rows.
         */
        fun from(parent: ViewGroup): DownloadingCollectionViewHolder {
            return DownloadingCollectionViewHolder(
                DownloadingCollectionCell(parent.context).apply {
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
     * Read through on every access, so callers see the cell's current set rather than a snapshot.
     */
    override val observers: MutableSet<ReleasableObserver<*>>
        get() = cell.observers

}
