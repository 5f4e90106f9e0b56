/*
 * Adds edit-mode support to download cells. A checkable cell can be bound to a LiveData of edit
 * status, and each status it emits is passed to the cell's own setCheckState, so a shared status
 * can switch many cells at once.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.item

import android.content.Context
import androidx.lifecycle.LiveData
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.container.ICheckableCell
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IBindEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.CellBaseContainer
import com.tencent.submarine.business.offlinedownload.utils.observe

abstract class BaseDownloadCell<T : Any>(context: Context) : CellBaseContainer<T>(context), ICheckableCell, IBindEditableUiState {
    override fun bindEditableUiState(editableUiState: LiveData<EditStatus>) {
        editableUiState.observe(this) {
            setCheckState(it)
        }
    }
}
