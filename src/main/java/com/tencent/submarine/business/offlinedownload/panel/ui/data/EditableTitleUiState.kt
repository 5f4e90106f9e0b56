/*
 * Data class holding edit mode, the selected count and the select-all flag together.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

data class EditableTitleUiState(
    val isEditMode: Boolean,
    val selectNum: Int,
    val isSelectAll: Boolean,
)
