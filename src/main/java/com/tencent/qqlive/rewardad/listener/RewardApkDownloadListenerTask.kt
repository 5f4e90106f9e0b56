/*
 * Watches apk download events for one package and relays them to a panel callback that is held
 * weakly. Events for other packages are dropped, and state and progress are forwarded on the UI
 * thread. When state 10 arrives, the task removes itself from the download manager by its download
 * id and sends an unlock request. The result of that request marks the download info unlocked and
 * is reported to the panel. updateDownloadCallbackInfo must be called before the panel receives
 * anything.
 */
package com.tencent.qqlive.rewardad.listener

import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.qadcore.service.IApkDownloadListener
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.controller.QAdRewardApkDownloadManager
import com.tencent.qqlive.rewardad.data.QAdRewardApkDownloadInfo
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel
import com.tencent.qqlive.rewardad.utils.QAdRewardAdUnlockUtils
import java.lang.ref.WeakReference

/**
 * Unlock Listener for apk download
 * Listens to the download of the apk and unlocks once the download is done
 */
class RewardApkDownloadListenerTask(mDownloadId: String?, mApkDownloadInfo: QAdRewardApkDownloadInfo?) : IApkDownloadListener {

    companion object {
        val TAG = "RewardApkDownloadListenerTask"
    }

    /**
     * Held weakly so this task does not keep the panel alive; once the panel is collected, every
     * forward is silently skipped.
     */
    var mPanelDownloadCallback: WeakReference<OnPanelApkDownloadCallback>? = null
    var mDownloadId: String? = mDownloadId
    /**
     * Its package name filters incoming events, and this task writes mUiState and mIsUnLock into
     * it.
     */
    var mApkDownloadInfo: QAdRewardApkDownloadInfo? = mApkDownloadInfo

    /**
     * Receives the outcome of the unlock request sent on state 10 and reports it to the panel
     * under mDownloadId.
     */
    private val mUnlockListener: QAdRewardPlayModel.RewardAdPlayLoadListener =
        object : QAdRewardPlayModel.RewardAdPlayLoadListener {
            override fun onUnlockLoadSuccess(isUnlock: Boolean, rewardAdNewUnlockInfo: RewardAdNewUnlockInfo?) {
                // Only a successful unlock sets the flag; a false result leaves mIsUnLock as it
                // was but still reaches the panel.
                if (isUnlock) {
                    this@RewardApkDownloadListenerTask.mApkDownloadInfo?.mIsUnLock = true
                }
                QAdLog.i(TAG, "unlock result: $isUnlock")
                mPanelDownloadCallback?.get()?.onAdUnlockResult(this@RewardApkDownloadListenerTask.mDownloadId, isUnlock)

            }

            override fun getAdExtraInfo(): AdExtraInfo? {
                return null
            }


            // A failed request is reported to the panel the same way as isUnlock == false.
            override fun onUnlockLoadFailed() {
                QAdLog.i(TAG, "unlock failed!!!")
                mPanelDownloadCallback?.get()?.onAdUnlockResult(this@RewardApkDownloadListenerTask.mDownloadId, false)
            }
        }

    /**
     * 下载状态变化回调
     * @param url
     * @param packageName
     * @param uiState
     * 10 -> only unlock after download done
     * @param errorCode
     * @param errorMessage
     * @param savePath
     */
    override fun onDownloadTaskStateChanged(
        url: String?,
        packageName: String?,
        uiState: Int,
        errorCode: Int,
        errorMessage: String?,
        savePath: String?
    ) {
        // TextUtils.equals treats two nulls as equal, so a null package name matches when the
        // download info is missing or has no package name.
        if (!TextUtils.equals(packageName, mApkDownloadInfo?.mPackageName)) return
        // state 17 is not forwarded
        if (uiState == 17) return
        // The state is stored before the UI-thread hop, so mUiState is current even if no panel is
        // attached.
        mApkDownloadInfo?.mUiState = uiState
        QAdThreadManager.execOnUiThread(object : Runnable {
            override fun run() {
                // The weak reference field is read when run executes, so a panel collected in
                // between gets nothing.
                handleDownloadCallback(uiState, mPanelDownloadCallback)
            }
        })
    }

    /**
     * 下载进度变化回调
     * @param url
     * @param packageName
     * @param progress
     */
    override fun onDownloadTaskProgressChanged(url: String?, packageName: String?, progress: Float) {
        if (!TextUtils.equals(packageName, mApkDownloadInfo?.mPackageName)) return
        QAdThreadManager.execOnUiThread(object : Runnable {
            override fun run() {
                // Progress is truncated toward zero; for example, 42.9 becomes 42.
                mPanelDownloadCallback?.get()?.onDownloadProgress(mDownloadId, progress.toInt())
            }
        })
    }

    /**
     * @param uiState
     * @param listener
     * Unlocks once the download is done and forwards the state to the panel callback
     */
    private fun handleDownloadCallback(
        uiState: Int,
        listener: WeakReference<OnPanelApkDownloadCallback>?
    ) {
        if (uiState == 10) {
            // This runs on the UI thread before the panel is told about state 10; the panel learns
            // the unlock outcome separately through onAdUnlockResult.
            QAdRewardApkDownloadManager.getInstance().unRegisterApkDownloadListener(mDownloadId)
            QAdRewardAdUnlockUtils.sendDownloadUnLockRequest(mUnlockListener, mApkDownloadInfo)
        }
        listener?.get()?.onDownloadStateChange(mDownloadId, uiState)
    }

    /**
     * 刷新回调
     * @param downloadCallback
     */
    fun updateDownloadCallbackInfo(downloadCallback: OnPanelApkDownloadCallback) {
        // Replaces any earlier panel; until this is called, no state, progress or unlock result is
        // forwarded.
        mPanelDownloadCallback = WeakReference(downloadCallback)
    }

}
