/*
 * Sealed set of the two row kinds in the download home list. Each wraps a WrappedEditableUiState
 * and exposes its edit status through IEditableUiState.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import androidx.lifecycle.MutableLiveData
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadFinishedCollectionState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingCollectionLiveUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.WrappedEditableUiState

sealed class ListItem : IEditableUiState {

    /**
     * Equality, as a data class, compares only editableState.
     */
    data class TypeDownloadingCollection(val editableState: WrappedEditableUiState<DownloadingCollectionLiveUiState>) :
        ListItem() {
        /**
         * Forwards to the wrapper, so an edit-status change made through the ListItem and one made
         * through the wrapper hit the same LiveData.
         */
        override val mutableEditStatus: MutableLiveData<EditStatus>
            get() = editableState.mutableEditStatus
    }

    data class TypeDownloadCollectionInfo(val editableState: WrappedEditableUiState<DownloadFinishedCollectionState>) :
        ListItem() {
        override val mutableEditStatus: MutableLiveData<EditStatus>
            get() = editableState.mutableEditStatus
    }
}
