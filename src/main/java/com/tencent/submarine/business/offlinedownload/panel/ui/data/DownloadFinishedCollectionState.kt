/*
 * Data class pairing a collection cid with its display state; cid can be reassigned.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

data class DownloadFinishedCollectionState(
    var cid: String,
    val uiState: CommonDownloadInfoUiState,
)
