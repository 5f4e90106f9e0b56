/*
 * The three states an in-progress entry can have: downloading, waiting, paused.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

enum class DownloadingStatus { Downloading, Waiting, Pause }
