/*
 * Keeps a list's edit mode and item selection in step with a title state the UI observes.
 * Subclasses supply the items and the deletion. Every mutation first sets each item's edit status
 * and then rebuilds the title state from the items, so the selected count and the select-all flag
 * are always recomputed rather than tracked. onDataSourceChange must be called after the item list
 * changes, so that new items pick up the current mode.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.EditableTitleUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IEditableUiState

abstract class BaseEditableViewModel : ViewModel() {

    /**
     * Items seen at the last onDataSourceChange. They tell which items are new, so items already
     * shown keep their CHECKED status while in edit mode.
     */
    private val prevEditableStateItemsSet = HashSet<IEditableUiState>()

    private val _titleState = MutableLiveData(
        EditableTitleUiState(isEditMode = false, selectNum = 0, isSelectAll = false)
    )

    val titleState: LiveData<EditableTitleUiState> = _titleState

    abstract fun getEditableStateItems(): List<IEditableUiState>

    private fun getSelectNum(): Int {
        return getSelectItems().size
    }

    private fun isSelectAll(): Boolean {
        // An empty list gives 0 == 0, so select-all reads true when there are no items.
        return getSelectNum() == getEditableStateItems().size
    }

    abstract fun onDeleteItems()

    open fun onDataSourceChange() {
        if (getEditableStateItems().isEmpty()) {
            _titleState.value = EditableTitleUiState(isEditMode = false, selectNum = 0, isSelectAll = false)
        } else {
            val titleState = _titleState.value
            if (titleState != null && titleState.isEditMode) {
                // In edit mode only newly added items are switched to EDIT. Items already shown
                // keep EDIT or CHECKED, so a checked item stays checked when another item is
                // removed.
                getEditableStateItems().forEach {
                    if (!prevEditableStateItemsSet.contains(it)) it.mutableEditStatus.value = EditStatus.EDIT
                }
            } else {
                // Outside edit mode every item is reset to NORMAL, which also clears any CHECKED
                // state.
                getEditableStateItems().forEach {
                    it.mutableEditStatus.value = EditStatus.NORMAL
                }
            }
            _titleState.value?.let {
                val select = getSelectNum()
                _titleState.value = EditableTitleUiState(
                    it.isEditMode,
                    selectNum = select,
                    isSelectAll = isSelectAll()
                )
            }
        }

        // The snapshot is taken after the status updates, so the next call compares against this
        // list.
        prevEditableStateItemsSet.clear()
        prevEditableStateItemsSet.addAll(getEditableStateItems())
    }

    fun switchEditMode() {
        if (getEditableStateItems().isEmpty()) return

        getEditableStateItems().forEach {
            it.mutableEditStatus.value = EditStatus.EDIT
        }

        _titleState.value = EditableTitleUiState(
            isEditMode = true,
            selectNum = getSelectNum(),
            isSelectAll = isSelectAll()
        )
    }

    fun switchNormalMode() {
        getEditableStateItems().forEach {
            it.mutableEditStatus.value = EditStatus.NORMAL
        }

        _titleState.value = EditableTitleUiState(
            isEditMode = false,
            selectNum = getSelectNum(),
            isSelectAll = isSelectAll()
        )
    }

    fun isEditMode(): Boolean {
        return titleState.value?.isEditMode ?: false
    }

    fun toggleSelectAll() = if (_titleState.value?.isSelectAll == true) {
        cancelSelectAll()
    } else {
        selectAll()
    }

    fun toggleItem(item: IEditableUiState) {
        // Only an explicit false returns early; a null title state still lets the toggle run.
        if (_titleState.value?.isEditMode == false) return
        // NORMAL or unset statuses are left unchanged, but the title state below is still written
        // with edit mode on.
        when (item.mutableEditStatus.value) {
            EditStatus.EDIT -> {
                item.mutableEditStatus.value = EditStatus.CHECKED
            }
            EditStatus.CHECKED -> {
                item.mutableEditStatus.value = EditStatus.EDIT
            }
            else -> {}
        }
        _titleState.value = EditableTitleUiState(
            isEditMode = true,
            selectNum = getSelectNum(),
            isSelectAll = isSelectAll()
        )
    }

    private fun selectAll() {
        getEditableStateItems().forEach {
            it.mutableEditStatus.value = EditStatus.CHECKED
        }
        _titleState.value = EditableTitleUiState(
            isEditMode = true,
            selectNum = getSelectNum(),
            isSelectAll = isSelectAll()
        )
    }

    private fun cancelSelectAll() {
        getEditableStateItems().forEach {
            it.mutableEditStatus.value = EditStatus.EDIT
        }
        _titleState.value = EditableTitleUiState(
            isEditMode = true,
            selectNum = getSelectNum(),
            isSelectAll = isSelectAll()
        )
    }

    fun getSelectItems(): List<IEditableUiState> {
        return getEditableStateItems().filter {
            it.mutableEditStatus.value == EditStatus.CHECKED
        }
    }

    fun needDeleteConfirm(): Boolean {
        return getSelectNum() > 0
    }

    fun deleteSelectedItems() {
        // The selection is measured before onDeleteItems, because deletion may change the items
        // and the count afterwards could be zero.
        val selectedItem = getSelectNum() > 0
        onDeleteItems()
        if (selectedItem) switchNormalMode()
    }
}
