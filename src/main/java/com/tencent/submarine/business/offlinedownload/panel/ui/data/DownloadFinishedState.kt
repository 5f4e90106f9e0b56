/*
 * Data class pairing a vid with its display state; equality compares both fields.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

data class DownloadFinishedState(
    val vid: String,
    val uiState: CommonDownloadInfoUiState,
)
