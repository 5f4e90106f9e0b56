/*
 * Pairs any UI state value with its own edit-status LiveData, which starts as NORMAL.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

import androidx.lifecycle.MutableLiveData

import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus

class WrappedEditableUiState<UiState>(var state: UiState) : IEditableUiState {
    override val mutableEditStatus: MutableLiveData<EditStatus> = MutableLiveData(EditStatus.NORMAL)
}
