package com.tencent.qqlive.rewardad.listener

/**
 * Download popup download listens for callbacks
 */
interface OnPanelApkDownloadCallback {
    /**
     * apk download status change callback
     * 10: download finished -> unlock after completion
     * @param uiState	apk Download UI Status Value
     */
    fun onDownloadStateChange(downloadId: String?, uiState: Int)

    /**
     * apk download progress change callback
     * @param progress download progress
     */
    fun onDownloadProgress(downloadId: String?, progress: Int)


    /**
     * Download and report the results to unlock
     *
     * @param isSuccess whether unlocking succeeded
     */
    fun onAdUnlockResult(downloadId: String?, isSuccess: Boolean)
}
