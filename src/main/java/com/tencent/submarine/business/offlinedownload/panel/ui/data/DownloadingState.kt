/*
 * Data class tying a vid to the live display state of that download.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

data class DownloadingState(
    val vid: String,
    val uiState: DownloadingLiveUiState, //下载项
)
