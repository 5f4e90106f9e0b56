/*
 * Holds an immutable snapshot of a download's status, progress and package name, in the form the
 * dynamic landing-page downloader reads.
 */
package com.tencent.qqlive.rewardad.download

import com.tencent.ams.pcad.landingpage.provider.DynamicAdDownloader.ProgressInfo

/**
 * DynamicAdDownloader.ProgressInfo 的实现
 */
class QAdProgressInfo(
    private val downloadStatus: Int,
    private val downloadProgress: Int,
    private val apkPackageName: String?
) : ProgressInfo {

    override fun getStatus(): Int {
        return downloadStatus
    }

    override fun getProgress(): Int {
        return downloadProgress
    }

    override fun getPackageName(): String? {
        return apkPackageName
    }

}
