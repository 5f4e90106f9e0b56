/*
 * Tracks reward-unlock tasks per task id and runs them when an app launch they are waiting on
 * reports success. Download and launch tasks are created through addDownloadTask and addLaunchTask
 * and held in a concurrent map until an unlock result, a forbid or a failed open removes them. The
 * open-app listener looks tasks up by package name first and open URL second. Each unlock success
 * is fanned out to the registered callbacks. The result tip is shown as a toast, or kept until the
 * app returns to the foreground. Registering the first callback turns the manager on, and
 * unregistering the last one turns it off.
 */
package com.tencent.qqlive.rewardad.h5reward

import android.app.Application
import android.text.TextUtils
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdOpenAppStateObserver
import com.tencent.qqlive.rewardad.R
import com.tencent.qqlive.toast.ToastUtil
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.qqlive.utils.ListenerMgr
import java.util.concurrent.ConcurrentHashMap

object RewardUnLockTaskManager : IRewardUnlockListener, QAdAppSwitchObserver.IFrontBackgroundSwitchListener {
    private const val TAG = "H5RewardAd:QAdRewardUnLockTaskManager"

    /**
     * Set only while at least one callback is registered; adding and executing tasks are no-ops
     * without it.
     */
    private var mInit = false

    private val mUnlockCallbacks: ListenerMgr<IRewardUnlockCallback> = ListenerMgr()

    /**
     * Keyed by task id, so each id holds at most one task; a second add with the same id is
     * dropped by addTask.
     */
    private val mTaskMap = ConcurrentHashMap<String, IRewardUnlockTask>()

    private val mOpenAppStateListener: QAdOpenAppStateObserver.IQADAppOpenListener2 = object : QAdOpenAppStateObserver.IQADAppOpenListener2() {
        // Holds the result of the most recent lookup, null included, so a task already removed
        // from the map can still be matched by its id later.
        var mLastTaskInfo: RewardTaskInfo? = null
        override fun onOpenFailed(packageName: String?, openUrl: String?) {
            // A failed open leaves download tasks in place and removes only other kinds of task.
            if (getTask(packageName, openUrl) is RewardDownloadUnLockTask) {
                return
            }
            QAdLog.i(TAG, "onOpenFailed, packageName = $packageName , openUrl = $openUrl")
            val taskInfo: RewardTaskInfo? = getTaskInfo(packageName, openUrl)
            if (taskInfo != null) {
                removeTask(taskInfo.mTaskId)
            }
        }

        override fun onOpenSuccess(packageName: String?, openUrl: String?) {
            val taskInfo: RewardTaskInfo? = getTaskInfo(packageName, openUrl)
            QAdLog.i(TAG, "onOpenSuccess,  packageName is $packageName,  openUrl is $openUrl \n                ,taskId is  ${taskInfo?.mTaskId},aid is ${taskInfo?.mUniqueId}")
            if (taskInfo != null) {
                // executeTask looks the task up again by the same id, so the fallback below has to
                // re-add the task to the map first.
                executeTask(taskInfo.mTaskId)
            }
        }

        // Package name wins over open URL: the URL is only tried when the package lookup is empty
        // or finds nothing, and both strings are used directly as task ids.
        private fun getTaskInfo(packageName: String?, openUrl: String?): RewardTaskInfo? {
            var taskInfo: RewardTaskInfo? = null
            if (!TextUtils.isEmpty(packageName)) {
                taskInfo = getTaskInfo(packageName!!)
            }
            if (!TextUtils.isEmpty(openUrl) && taskInfo == null) {
                taskInfo = getTaskInfo(openUrl!!)
            }
            mLastTaskInfo = taskInfo
            return taskInfo
        }

        private fun getTask(packageName: String?, openUrl: String?): IRewardUnlockTask? {
            var task: IRewardUnlockTask? = null
            if (!TextUtils.isEmpty(packageName)) {
                task = getTask(packageName!!)
            }
            if (!TextUtils.isEmpty(openUrl) && task == null) {
                task = getTask(openUrl!!)
            }
            return task
        }

        private fun getTaskInfo(taskId: String?): RewardTaskInfo? {
            var taskInfo: RewardTaskInfo? = RewardUnLockTaskManager.getTaskInfo(taskId)
            // Fall back to the last matched task and re-register it as a launch task if still allowed
            if (taskInfo == null && taskId == mLastTaskInfo?.mTaskId) {
                taskInfo = mLastTaskInfo
                // For example, a failed open of a package removes its task, but mLastTaskInfo
                // keeps it; a later successful open of that package re-adds it as a launch task,
                // unless an earlier unlock set the forbid flags.
                if (taskInfo != null && !taskInfo.mForbidRequestReward && !taskInfo.mLocalForbidRequestReward) {
                    addLaunchTask(taskInfo)
                }
            }
            return taskInfo
        }
    }

    fun addDownloadTask(taskInfo: RewardTaskInfo, packageName: String) {
        if (!mInit) {
            return
        }
        // A launch task and a download task for the same id replace each other; without this
        // removal, addTask would ignore the new task as a duplicate.
        if (getTask(taskInfo.mTaskId) is RewardLaunchUnLockTask) {
            removeTask(taskInfo.mTaskId)
        }
        val task = RewardDownloadUnLockTask(taskInfo, packageName)
        addTask(task, taskInfo)
    }

    fun addLaunchTask(taskInfo: RewardTaskInfo) {
        if (!mInit) {
            return
        }
        if (getTask(taskInfo.mTaskId) is RewardDownloadUnLockTask) {
            removeTask(taskInfo.mTaskId)
        }
        val task = RewardLaunchUnLockTask(taskInfo)
        addTask(task, taskInfo)
    }

    private fun checkShowTip(tip: String?) {
        // Runs one second later so the decision uses the foreground state at that moment rather
        // than at the time of the result.
        HandlerUtils.postDelayed(object: Runnable {
            override fun run() {
                // A non-empty tip shown while in front clears mTip to an empty string; otherwise
                // the tip is stored so onSwitchFront can try again.
                mTip = if (mAppIsFront && !TextUtils.isEmpty(tip)) {
                    ToastUtil.showToastShort(tip)
                    ""
                } else {
                    tip
                }
            }
        }, 1000)
    }

    private fun addTask(task: IRewardUnlockTask, taskInfo: RewardTaskInfo?) {
        val taskId = taskInfo?.mTaskId
        if (TextUtils.isEmpty(taskId)) {
            QAdLog.i(TAG, "task id is empty")
            return
        }
        // The first task added for an id is kept; later adds with the same id are logged and
        // ignored.
        if (mTaskMap.containsKey(taskId)) {
            QAdLog.i(TAG, "already execute task")
            return
        }
        mTaskMap[taskId!!] = task
    }

    private fun getTask(taskId: String?): IRewardUnlockTask? {
        return mTaskMap[taskId]
    }

    private fun getTaskInfo(taskId: String?): RewardTaskInfo? {
        return getTask(taskId)?.getTaskInfo()
    }

    private fun removeTask(taskId: String?) {
        mTaskMap.remove(taskId)
    }

    fun executeTask(taskId: String?) {
        if (!mInit) {
            return
        }
        val task = getTask(taskId)
        if (task != null) {
            task.setUnLockListener(this)
            task.execute()
        }
    }

    fun getDownloadState(taskId: String?): Int {
        if (TextUtils.isEmpty(taskId)) {
            // Returns 12 both for an empty id and for an id that has no task.
            return 12
        }
        return getTask(taskId)?.getDownloadState() ?: 12
    }

    override fun onUnlockForbid(taskInfo: RewardTaskInfo?) {
        removeTask(taskInfo?.mTaskId)
    }

    override fun onUnlockLoadFailed(taskInfo: RewardTaskInfo?) {
        QAdLog.i(TAG, "onUnlockLoadFailed, mUnlockCallbacks size = \n                 = ${mUnlockCallbacks.size()},taskId is  ${taskInfo?.mTaskId},aid is ${taskInfo?.mUniqueId}")
        removeTask(taskInfo?.mTaskId)
        val context: Application = QADUtilsConfig.getAppContext()
        val tip: String = context.resources.getString(R.string.reward_ad_unlock_failed)
        checkShowTip(tip)
    }

    override fun onUnlockLoadSuccess(taskInfo: RewardTaskInfo?, isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
        QAdLog.i(TAG, "onUnlockLoadSuccess, isUnlock:$isUnlock !! mUnlockCallbacks size\n             = ${mUnlockCallbacks.size()} ,taskId is  ${taskInfo?.mTaskId},aid is ${taskInfo?.mUniqueId}")
        // The task is removed whether or not it unlocked, so each result is delivered only once
        // per task.
        removeTask(taskInfo?.mTaskId)
        if (isUnlock && taskInfo != null) {
            // These flags stop the open-listener fallback from re-adding this task after it has
            // unlocked.
            taskInfo.mForbidRequestReward = true
            taskInfo.mLocalForbidRequestReward = true
            mUnlockCallbacks.startNotify {
                it.onUnlockSuccess(taskInfo.mUniqueId)
            }
        }
        val tip = unlockInfo?.unlock_tips
        checkShowTip(tip)
    }

    fun registerListener(callback: IRewardUnlockCallback) {
        // Only the first callback registers the manager with the activity service and the open-app
        // observer, which avoids registering twice.
        if (mUnlockCallbacks.size() == 0) {
            QADActivityServiceAdapter.register(this)
            QAdOpenAppStateObserver.getInstance().register(mOpenAppStateListener)
            mInit = true
        }
        mUnlockCallbacks.register(callback)
    }

    fun unregisterListener(callback: IRewardUnlockCallback) {
        mUnlockCallbacks.unregister(callback)
        // When the last callback leaves, pending tasks are discarded and mInit is cleared, so
        // later adds and executes do nothing until someone registers again.
        if (mUnlockCallbacks.size() == 0) {
            QADActivityServiceAdapter.unregister(this)
            QAdOpenAppStateObserver.getInstance().unRegister(mOpenAppStateListener)
            mTaskMap.clear()
            mInit = false
        }
    }

    private var mTip: String? = null

    private var mAppIsFront: Boolean = true

    override fun onSwitchFront() {
        mAppIsFront = true
        // Retries a tip that was held back while the app was in the background; if the app is
        // still in front after the delay, the tip is shown and then cleared.
        if (!TextUtils.isEmpty(mTip)) {
            checkShowTip(mTip)
        }
    }

    override fun onSwitchBackground() {
        mAppIsFront = false
    }

    override fun onReSwitchFont() {}
}
