/*
 * Handles reward ad loads for the two submarine download-unlock scene types by resuming or pausing
 * an APK download already known to QAdRewardApkDownloadManager. It can also pause such a download
 * on request. Both public methods follow the same path: look up the stored download info by id,
 * validate it with checkDownloadInfo, then fetch the QAdAppInfo from the download service by
 * package name before acting. They return true only when a start or pause call was issued, and
 * false whenever a lookup or check fails.
 */
package com.tencent.qqlive.rewardad.controller

import android.text.TextUtils

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.data.QAdRewardApkDownloadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * 当sceneType是潜艇vip专享内容下载解锁或视频分段下载解锁时，需要走到vip下载流程
 */
class QAdRewardVipDownloadController {

    companion object {
        private const val TAG = "QAdRewardDownloadController"
    }

    /**
     * 加载激励视频的vip下载
     */
    fun loadRewardVipDownloadingApk(adLoadInfo: RewardAdLoadInfo): Boolean {
        // Any other scene type returns false without touching download state.
        if (adLoadInfo.mSceneType != RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIP_CONTENT_DOWNLOAD_UNLOCK
            && adLoadInfo.mSceneType != RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK) {
            return false
        }
        // Segment unlocks are keyed by the segment id, and content unlocks by the source vid.
        val downloadId = if (adLoadInfo.mSceneType == RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK) {
            adLoadInfo.mDownloadSegmentId
        } else {
            adLoadInfo.mSourceVid
        }
        val downloadApkInfo = QAdRewardApkDownloadManager.getInstance().getRewardApkDownloadInfo(downloadId)
        if (downloadApkInfo != null) {
            if (!checkDownloadInfo(downloadApkInfo)) {
                QAdLog.i(TAG, "loadRewardVipDownloadingApk failed, apkdownloadinfo is invaild!")
                return false
            }
            val downloadAppInfo = QADDownloadServiceAdapter.getDownloadAppInfo(downloadApkInfo.mPackageName)
            if (downloadAppInfo == null) {
                QAdLog.i(TAG, "find downloading apk info failed !")
                return false
            }
            // Every state that passes checkDownloadInfo (11, 13, 14, 16, 18) falls into one of the
            // two branches of downloadOrInstallApk. So reaching this line always issues either a
            // start or a pause.
            downloadOrInstallApk(downloadApkInfo.mUiState, downloadAppInfo)
            return true
        }
        return false
    }

    /**
     * 暂停下载中的apk，按需注销回调
     */
    fun cancelRewardDownloadingApk(downloadId: String?, needUnregister : Boolean): Boolean {
        // downloadId may be null. It is handed as is to the manager lookup, and a null result
        // returns false.
        val downloadApkInfo =
            QAdRewardApkDownloadManager.getInstance().getRewardApkDownloadInfo(downloadId)
        if (downloadApkInfo != null) {
            if (!checkDownloadInfo(downloadApkInfo)) {
                QAdLog.i(TAG, "loadRewardVipDownloadingApk failed, apkdownloadinfo is invaild!")
                return false
            }
            val downloadAppInfo =
                QADDownloadServiceAdapter.getDownloadAppInfo(downloadApkInfo.mPackageName)
            if (downloadAppInfo == null) {
                QAdLog.i(TAG, "find downloading apk info failed !")
                return false
            }

            val spaAdParam = downloadAppInfo.mSpaAdParam
            val from = if (spaAdParam != null) {
                spaAdParam.from
            } else {
                // Without spa parameters, from defaults to 2, and the click id and report are
                // passed as null.
                2
            }
            QADDownloadServiceAdapter.pauseDownloadApk(downloadAppInfo, spaAdParam?.clickId,
                from, spaAdParam?.adReport)
            // Callbacks are unregistered only after the pause call, and only when the lookup and
            // checks have succeeded.
            if (needUnregister) {
                QAdRewardApkDownloadManager.getInstance().unRegisterPanelDownloadCallback(
                    downloadId
                )
                QAdRewardApkDownloadManager.getInstance().unRegisterApkDownloadListener(downloadId)
            }
            return true
        }
        return false
    }

    private fun checkDownloadInfo(apkDownloadInfo: QAdRewardApkDownloadInfo): Boolean {
        // The download info is rejected when the package name or URL is empty, or when it is
        // already unlocked. It must also be in one of five ui states.
        if (TextUtils.isEmpty(apkDownloadInfo.mPackageName) ||
                TextUtils.isEmpty(apkDownloadInfo.mDownloadUrl)
                || apkDownloadInfo.mIsUnLock) {
            QAdLog.i(TAG, "downloading info is invaild !!!!")
            return false
        }
        val uiState = apkDownloadInfo.mUiState
        return uiState == 13 || uiState == 14 || uiState == 11 || uiState == 16 || uiState == 18
    }

    private fun downloadOrInstallApk(uiState : Int, appInfo: QAdAppInfo) {
        val spaAdParam = appInfo.mSpaAdParam
        val from =  if (spaAdParam != null) {
            spaAdParam.from
        } else {
            2
        }
        val spaAdReport = if (spaAdParam != null) {
            spaAdParam.adReport
        } else {
            null
        }
        // A uiState outside both branches issues no call.
        when(uiState) {
            11, 12, 14, 15 -> {
                QADDownloadServiceAdapter.startDownloadApk(appInfo, spaAdParam?.clickId, from,
                    spaAdReport)
            }

            13, 16, 18 -> {
                QADDownloadServiceAdapter.pauseDownloadApk(appInfo, spaAdParam?.clickId, from,
                    spaAdReport)
            }
        }
    }
}
