/*
 * Singleton that runs reward-task unlocks: init stores the video info, a weakly held listener and
 * a page id, and updateTaskInfo arms the next task. download builds a download unlock task, which
 * executeTask runs only while task info is armed, keyed by the derived task id so that an id
 * cannot run twice at once. The task's load callbacks remove that id, report the result to the
 * listener and schedule a delayed toast. Each run consumes the task info, so updateTaskInfo must
 * be called again before the next run.
 */
package com.tencent.qqlive.rewardad.controller.task

import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.ADVideoInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.R
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel
import com.tencent.qqlive.toast.ToastUtil
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 任务激励管理类
 */

object QAdTaskRewardUnLockManager {

    private const val TAG = "QAdTaskRewardUnLockManager"
    private const val TIPS_DELAY_TIME_MS = 2000L

    private var mVideoInfo: ADVideoInfo? = null
    private var mTaskInfo: QAdTaskRewardTaskInfo? = null

    /**
     * Tasks in flight by task id; an entry lives from executeTask until its success or failure
     * callback.
     */
    private val mTaskMap = ConcurrentHashMap<String, IQAdTaskRewardUnLockTask>()
    /**
     * Held weakly, so results are dropped once the listener object has been collected.
     */
    private var mUnLockListener: WeakReference<IUnLockListener>? = null
    private var mVrPageId: String? = null

    /**
     * mTaskMap and mVrPageId are kept, so pending tasks still toast but reach no listener.
     */
    fun destroy() {
        QAdLog.i(TAG, "destroy")
        mVideoInfo = null
        mTaskInfo = null
        mUnLockListener = null
    }

    fun download(url: String?, packageName: String?) {
        QAdLog.i(TAG, "download, url:$url, packageName:$packageName")
        executeTask(QAdTaskRewardDownloadUnLockTask(mVideoInfo, mTaskInfo, url, packageName))
    }

    fun init(videoInfo: ADVideoInfo?, unLockListener: IUnLockListener?, vrPageId: String?) {
        QAdLog.i(TAG, "init, pid:${videoInfo?.pid}")
        mVideoInfo = videoInfo
        mUnLockListener = WeakReference(unLockListener)
        mVrPageId = vrPageId
    }

    /**
     * An empty id counts as finished, any id counts as unfinished while task info is armed, and
     * otherwise an id is finished once it is absent from the map.
     */
    fun isTaskFinish(taskId: String?): Boolean {
        if (TextUtils.isEmpty(taskId)) {
            return true
        }
        if (mTaskInfo != null) {
            return false
        }
        return !mTaskMap.containsKey(taskId)
    }

    fun resume(taskId: String?) {
        QAdLog.i(TAG, "resume, taskId:$taskId")
        if (TextUtils.isEmpty(taskId)) {
            return
        }
        val task = mTaskMap.get(taskId)
        task?.resume()
    }

    fun updateTaskInfo(taskInfo: QAdTaskRewardTaskInfo?) {
        QAdLog.i(TAG, "updateTaskInfo, taskInfo:$taskInfo")
        mTaskInfo = taskInfo
    }

    private fun executeTask(task: IQAdTaskRewardUnLockTask) {
        val taskInfo = mTaskInfo
        if (taskInfo == null) {
            QAdLog.i(TAG, "not task page")
            return
        }
        // A null id becomes empty, which the next check rejects.
        val taskId = taskInfo.taskId?: ""

        if (TextUtils.isEmpty(taskId)) {
            QAdLog.i(TAG, "task id is empty")
            return
        }
        if (mTaskMap.containsKey(taskId)) {
            QAdLog.i(TAG, "already execute task")
            return
        }

        QAdLog.i(TAG, "executeTask, taskId:$taskId")
        // Registered before execute, so a callback fired during execute can remove the entry.
        mTaskMap.put(taskId, task)

        task.setUnLockListener(object : QAdRewardPlayModel.RewardAdPlayLoadListener {
            override fun getAdExtraInfo(): AdExtraInfo {
                val map = HashMap<String, String>()
                // Later puts override earlier keys: adExtraDict wins over vrReportParams, which
                // win over pgid and media.
                mVrPageId?.let {
                    map["pgid"] = it
                }
                val media = QAdVideoReportUtils.getMedia()
                media?.let {
                    map["media"] = it
                }
                taskInfo.vrReportParams?.let { map.putAll(it) }
                taskInfo.adExtraDict?.let { map.putAll(it) }
                return AdExtraInfo.Builder().ad_extra_dict(map).build()
            }

            override fun onUnlockLoadSuccess(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
                QAdLog.i(TAG, "execute task success, isUnlock:$isUnlock")
                mTaskMap.remove(taskId)

                mUnLockListener?.get()?.onUnlockResult(isUnlock, taskInfo.aid, unlockInfo?.unlock_tips, taskInfo.closeH5)
                showToastDelay(taskInfo.disableToast, unlockInfo?.unlock_tips ?: "")

            }

            override fun onUnlockLoadFailed() {
                QAdLog.i(TAG, "execute task fail")
                mTaskMap.remove(taskId)

                // Requires the app context to be set, because the !! throws when it is null.
                val unlockTips = QADUtilsConfig.getAppContext()!!.getString(R.string.reward_ad_unlock_failed)

                mUnLockListener?.get()?.onUnlockResult(false, taskInfo.aid, unlockTips, taskInfo.closeH5)
                showToastDelay(taskInfo.disableToast, unlockTips)
            }

        })

        task.execute()
        // Cleared after the run, so each armed task info starts at most one task.
        mTaskInfo = null
    }

    private fun showToastDelay(disableToast: Boolean?, msg: String?) {
        // Only an explicit true suppresses the toast; null or false shows it.
        disableToast?.let {
            if (it) {
                return
            }
        }

        QAdLog.i(TAG, "showToastDelay, msg:$msg")

        // Posts the long toast to the UI thread after 2000 ms.
        QAdThreadManager.execOnUiThreadDelay(Runnable { ToastUtil.showToastLong(msg) }, TIPS_DELAY_TIME_MS)
    }

    interface IUnLockListener {
        fun onUnlockResult(isSuccess: Boolean, aid: String?, msg: String?, closeH5: Boolean?)
    }
}
