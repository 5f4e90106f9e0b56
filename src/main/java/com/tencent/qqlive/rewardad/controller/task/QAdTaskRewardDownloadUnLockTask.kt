/*
 * Unlocks a reward task once the app with the given package name reaches the installed state.
 * execute() subscribes this object to the download service's APK listener, and every state change
 * for a different package is ignored. The installed state unregisters the listener and then calls
 * unlock(). resume() checks installation directly and, if the app is installed, feeds the same
 * handler a synthetic installed event, so both paths unlock the same way.
 */
package com.tencent.qqlive.rewardad.controller.task

import android.text.TextUtils
import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter
import com.tencent.qqlive.protocol.pb.ADVideoInfo
import com.tencent.qqlive.qadcore.service.IApkDownloadListener
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.Utils

/**
 * 下载解锁任务，解锁方式为：应用下载完成或应用已经安装
 */
internal class QAdTaskRewardDownloadUnLockTask(
    mVideoInfo: ADVideoInfo?,
    mTaskInfo: QAdTaskRewardTaskInfo?,
    private val mUrl: String?,
    private val mPackageName: String?
) : BaseQAdTaskRewardUnLockTask(mVideoInfo, mTaskInfo), IApkDownloadListener {

    companion object {

        private const val TAG = "QAdTaskRewardDownloadUnLockTask"
    }

    override fun execute() {
        QADDownloadServiceAdapter.registerApkDownloadListener(this)
    }

    override fun onDownloadTaskProgressChanged(url: String?, packageName: String?, progress: Float) {
        QAdLog.i(TAG, "onDownloadTaskProgressChanged, packageName:$packageName, progress:$progress")
    }

    /**
     * Runs under this instance's lock, so a listener callback and the direct call from resume()
     * cannot interleave.
     */
    @Synchronized
    override fun onDownloadTaskStateChanged(
        url: String?, packageName: String?, uiState: Int, errorCode: Int,
        errorMessage: String?, savePath: String?
    ) {
        QAdLog.i(TAG, "onDownloadTaskStateChanged, packageName:$packageName, uiState:$uiState")
        // TextUtils.equals treats two nulls as equal, so a null mPackageName matches events whose
        // packageName is null.
        if (!TextUtils.equals(packageName, mPackageName)) {
            return
        }

        // uiState 10 表示应用已安装
        if (uiState == 10) {
            QADDownloadServiceAdapter.unregisterApkDownloadListener(this)
            unlock()
        }
    }

    override fun resume() {
        val isInstalled = Utils.isInstalled(mPackageName)
        QAdLog.i(TAG, "resume, isInstalled:$isInstalled")
        if (isInstalled) {
            onDownloadTaskStateChanged(mUrl, mPackageName, 10, 0, "", "")
        }
    }
}
