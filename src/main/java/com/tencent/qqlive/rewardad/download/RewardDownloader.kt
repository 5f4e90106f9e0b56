/*
 * Bridges the dynamic downloader interface to the host's APK download service, but only for
 * querying and listening. registerDownloadListener stores the target info and the listener, and it
 * registers one service listener that filters events by package name. check asks the service for
 * the current state, and the answer reaches the same listener asynchronously. Host state codes are
 * mapped into the STATUS_* values and wrapped in QAdProgressInfo. download, pause, install and
 * launch only log.
 */
package com.tencent.qqlive.rewardad.download

import com.tencent.ams.pcad.landingpage.provider.DynamicAdDownloader
import com.tencent.ams.pcad.landingpage.provider.DynamicAdDownloader.DownloadInfo
import com.tencent.ams.pcad.landingpage.provider.DynamicAdDownloader.ProgressInfo
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.service.IApkDownloadListener
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 描述：DynamicAdDownloader的实现，简单的调用下载器的实现，注意这里的状态只是简单的兼容，因此比较粗糙，请注意！如果宿主有专门实现的下载器
   请使用宿主自己的实现，本实现并不是正式的桥接，请注意
 */
class RewardDownloader: DynamicAdDownloader {
    private var mDownloadInfo: DownloadInfo? = null
    private var mListener: DynamicAdDownloader.DownloadListener? = null
    private var mIApkDownloadListener: IApkDownloadListener?  = null


    /**
     * Always returns null; the real state comes later through mListener, so it is lost if no
     * listener has been registered.
     */
    override fun check(downloadInfo: DownloadInfo?): ProgressInfo? {
        QAdLog.i(TAG, "check ${mDownloadInfo?.appData?.get(PACKAGE_NAME)} ${mDownloadInfo?.appData?.get(
            APK_URL)}")
        mDownloadInfo = downloadInfo
        checkDownloadState()
        return null
    }

    private fun checkDownloadState() {
        val queryUrl = mDownloadInfo?.appData?.get(APK_URL)?.toString()
        val queryPackage = mDownloadInfo?.appData?.get(PACKAGE_NAME)?.toString()
        val service = QADUtilsConfig.getServiceHandler()
        service?.queryApkDownload(queryUrl, queryPackage, 0, object : IQueryApkDownloadInfo {
            override fun onGetApkDownloadInfo(url: String?, packageName: String?, state: Int, progress: Float, savePath: String?) {
                // Progress is truncated to an integer, e.g. 45.9 becomes 45.
                mListener?.onDownloadChanged(QAdProgressInfo(parseDownloadStateToStatus(state), progress.toInt(), packageName))
            }

        })

    }

    /**
     * Maps the service's query states onto STATUS_*; for example state 4 gives
     * STATUS_COMPLETE_DOWNLOAD (3), and any unlisted state gives STATUS_DEFAULT.
     */
    private fun parseDownloadStateToStatus(downloadState: Int): Int {
        QAdLog.i(TAG, "parseDownloadStateToStatus=${downloadState}")
        return when (downloadState) {
            2 -> STATUS_DOWNLOADING
            4 -> STATUS_COMPLETE_DOWNLOAD
            5 -> STATUS_PAUSE_DOWNLOAD
            6 -> STATUS_INSTALLED
            11 -> STATUS_WAITING
            else -> STATUS_DEFAULT
        }
    }

    /**
     * Maps listener UI states, which use a different code set from query states; for example 10
     * gives STATUS_COMPLETE_INSTALL and 11 gives STATUS_COMPLETE_DOWNLOAD.
     */
    private fun parseUIStateToStatus(uiState: Int): Int {
        QAdLog.i(TAG, "parseUIStateToStatus=${uiState}")
        return when (uiState) {
            10 -> STATUS_COMPLETE_INSTALL
            11 -> STATUS_COMPLETE_DOWNLOAD
            13 -> STATUS_DOWNLOADING
            14 -> STATUS_PAUSE_DOWNLOAD
            16 -> STATUS_WAITING
            else -> STATUS_DEFAULT
        }
    }

    override fun download(downloadInfo: DownloadInfo?) {
        QAdLog.i(TAG, "download")
    }

    override fun pause(downloadInfo: DownloadInfo?) {
        QAdLog.i(TAG, "pause")
    }

    override fun install(downloadInfo: DownloadInfo?) {
        QAdLog.i(TAG, "install")
    }

    override fun launch(downloadInfo: DownloadInfo?) {
        QAdLog.i(TAG, "launch")
    }

    override fun registerDownloadListener(downloadInfo: DownloadInfo?, listener: DynamicAdDownloader.DownloadListener?) {
        QAdLog.i(TAG, "registerDownloadListener ${mDownloadInfo?.appData?.get(PACKAGE_NAME)} ${mDownloadInfo?.appData?.get(
            APK_URL)}")
        // A repeat registration only retargets, because the service listener reads mDownloadInfo
        // and mListener each time it fires.
        mDownloadInfo = downloadInfo
        mListener = listener
        initDownloadListener()
    }

    /**
     * Clears everything so the next registration creates and registers a fresh service listener.
     */
    override fun unRegisterDownloadListener() {
        QADUtilsConfig.getServiceHandler()?.unregisterApkDownloadListener(mIApkDownloadListener)
        mListener = null
        mDownloadInfo = null
        mIApkDownloadListener = null
    }


    companion object {
        const val TAG = "RewardDownloader"
        const val APK_URL = "apkUrl"
        const val PACKAGE_NAME = "packageName"

        /**
         * 默认状态
         */
        const val STATUS_DEFAULT = 0

        /**
         * 下载中状态
         */
        const val STATUS_DOWNLOADING = 1

        /**
         * 下载暂停状态
         */
        const val STATUS_PAUSE_DOWNLOAD = 2

        /**
         * 下载完成
         */
        const val STATUS_COMPLETE_DOWNLOAD = 3

        /**
         * 安装中状态
         */
        const val STATUS_INSTALLING = 4

        /**
         * 安装完成
         */
        const val STATUS_INSTALLED = 5

        /**
         * 安装失败
         */
        const val STATUS_INSTALL_FAILED = 6

        /**
         * 可以更新
         */
        const val STATUS_UPDATE = 7

        /**
         * 等待中
         */
        const val STATUS_WAITING = 8

        /**
         * 完成安装
         */
        const val STATUS_COMPLETE_INSTALL = 9
    }

    private fun initDownloadListener() {
        // Guards against registering a second service listener, which would send every event
        // twice.
        if (mIApkDownloadListener != null) return
        mIApkDownloadListener = object : IApkDownloadListener {
            override fun onDownloadTaskProgressChanged(url: String?, packageName: String?, progress: Float) {
                val targetPackage = mDownloadInfo?.appData?.get(PACKAGE_NAME)?.toString()
                // Drops events for other packages; a null target matches only a null package name.
                if (targetPackage != packageName) return
                // Progress events always report downloading status.
                mListener?.onDownloadChanged(QAdProgressInfo(STATUS_DOWNLOADING, progress.toInt(), packageName))
            }

            override fun onDownloadTaskStateChanged(
                url: String?,
                packageName: String?,
                uiState: Int,
                errorCode: Int,
                errorMessage: String?,
                savePath: String?
            ) {
                val targetPackage = mDownloadInfo?.appData?.get(PACKAGE_NAME)?.toString()
                if (targetPackage != packageName) return
                // State events carry -1 as progress, since the service gives no progress with
                // them.
                mListener?.onDownloadChanged(QAdProgressInfo(parseUIStateToStatus(uiState), -1, packageName))
            }

        }
        QADUtilsConfig.getServiceHandler()?.registerApkDownloadListener(mIApkDownloadListener)
    }

}
