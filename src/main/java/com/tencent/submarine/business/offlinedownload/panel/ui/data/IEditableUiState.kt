/*
 * Exposes a writable LiveData of edit status that an owner can post changes through.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

import androidx.lifecycle.MutableLiveData

import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus

interface IEditableUiState {
    val mutableEditStatus: MutableLiveData<EditStatus>
}
