/*
 * Declares a hook for giving a component a read-only LiveData of edit status.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

import androidx.lifecycle.LiveData

import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus

interface IBindEditableUiState {
    fun bindEditableUiState(editableUiState: LiveData<EditStatus>)
}
