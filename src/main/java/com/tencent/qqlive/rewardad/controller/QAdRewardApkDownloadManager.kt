/*
 * Shared registry of listener tasks for reward APK downloads, keyed by download id and held in a
 * ConcurrentHashMap. registerApkDownloadListener must run first: it creates the task, stores it
 * and registers it with the download service. Panel callbacks can only be attached to a task that
 * already exists, and the stored download info is read back through that same task.
 */
package com.tencent.qqlive.rewardad.controller

import android.text.TextUtils
import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter
import com.tencent.qqlive.rewardad.data.QAdRewardApkDownloadInfo
import com.tencent.qqlive.rewardad.listener.OnPanelApkDownloadCallback
import com.tencent.qqlive.rewardad.listener.RewardApkDownloadListenerTask
import java.util.concurrent.ConcurrentHashMap

/**
 *  管理下载任务的监听
 *  所有的任务都通过这里注册接收通知, 部分任务有回调, 以下载id为key
 */
class QAdRewardApkDownloadManager {

    companion object {
        @JvmStatic
        fun getInstance(): QAdRewardApkDownloadManager {
            return SingletonHolder.holder
        }
    }

    /**
     * The holder object creates the single instance that getInstance returns to every caller.
     */
    object SingletonHolder {
        val holder = QAdRewardApkDownloadManager();
    }

    var mListenerTaskMap = ConcurrentHashMap<String, RewardApkDownloadListenerTask>()
    fun getRewardApkDownloadInfo(downloadId: String?): QAdRewardApkDownloadInfo? {
        return downloadId?.let { mListenerTaskMap[it] }?.mApkDownloadInfo
    }

    fun registerApkDownloadListener(
        downloadId: String?,
        apkDownloadInfo: QAdRewardApkDownloadInfo?
    ) {
        downloadId ?: return
        apkDownloadInfo ?: return
        val listener = RewardApkDownloadListenerTask(downloadId, apkDownloadInfo)
        // A second registration with the same id replaces the map entry with the new task.
        mListenerTaskMap[downloadId] = listener
        QADDownloadServiceAdapter.registerApkDownloadListener(listener)
    }


    fun registerPanelDownloadCallback(
        downloadId: String?,
        onDownloadCallback: OnPanelApkDownloadCallback?
    ) {
        // Empty or null ids are ignored, and an id with no registered task does nothing.
        if (TextUtils.isEmpty(downloadId) || onDownloadCallback == null) {
            return
        }
        mListenerTaskMap[downloadId]?.updateDownloadCallbackInfo(onDownloadCallback)
    }

    fun unRegisterApkDownloadListener(downloadId: String?) {
        // Removes the task from the map and unregisters that same task object from the download
        // service.
        QADDownloadServiceAdapter.unregisterApkDownloadListener(mListenerTaskMap.remove(downloadId))
    }

    fun unRegisterPanelDownloadCallback(downloadId: String?) {
        downloadId ?: return
        // Clears only the task's panel callback holder; the task stays in the map and registered,
        // so its download info is still available.
        mListenerTaskMap[downloadId]?.mPanelDownloadCallback?.clear()
    }
}
