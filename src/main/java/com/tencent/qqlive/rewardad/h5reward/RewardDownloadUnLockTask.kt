/*
 * Unlock task driven by APK download state. execute registers it as a download listener, and every
 * state change for the matching package name is stored as the download state. When the state
 * becomes 10, it unregisters and runs unlock. If only the local forbid flag was set, it then
 * clears that flag and passes the task info to RewardUnLockTaskManager.addLaunchTask.
 */
package com.tencent.qqlive.rewardad.h5reward

import android.text.TextUtils
import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter
import com.tencent.qqlive.qadcore.service.IApkDownloadListener

/**
 * 下载安装后解锁任务
 */
class RewardDownloadUnLockTask(taskInfo: RewardTaskInfo?, private val mPackageName: String): BaseRewardUnLockTask(taskInfo), IApkDownloadListener {

    override fun doExecute() {
        QADDownloadServiceAdapter.registerApkDownloadListener(this)
    }

    // 初始下载状态为 12
    private var state = 12

    override fun getDownloadState(): Int {
        return state
    }

    override fun onDownloadTaskStateChanged(url: String?, packageName: String?, uiState: Int, errorCode: Int,
        errorMessage: String?, savePath: String?) {
        // TextUtils.equals handles null, so events with a null or different package name are
        // ignored and the stored state stays as it was.
        if (!TextUtils.equals(packageName, mPackageName)) {
            return
        }
        this.state = uiState
        // 状态变为 10 时执行解锁
        if (uiState == 10) {
            QADDownloadServiceAdapter.unregisterApkDownloadListener(this)
            // The local flag is cleared only after this call, so when it is set, this unlock still
            // reports onUnlockForbid.
            unlock()

            // 奖励上报了，下次此应用无需限制拉起了
            mTaskInfo?.let {
                if (it.mLocalForbidRequestReward && !it.mForbidRequestReward) {
                    it.mLocalForbidRequestReward = false
                    //重新触发请求奖励任务
                    RewardUnLockTaskManager.addLaunchTask(it)
                }
            }
        }
    }

    override fun onDownloadTaskProgressChanged(url: String?, packageName: String?, progress: Float) {

    }
}
