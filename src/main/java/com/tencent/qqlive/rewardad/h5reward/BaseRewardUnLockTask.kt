/*
 * Base for reward-ad unlock tasks: execute runs the subclass's doExecute, and the subclass calls
 * unlock when its trigger fires. unlock checks the task's two forbid flags. It then builds a
 * play-load info from the task's scene and penetrate info and passes it, with the ad order item,
 * to QAdRewardPlayHandler.tryUnlockRewardAd, registering itself as the load listener. Results come
 * back through onUnlockLoadSuccess or onUnlockLoadFailed, which log and forward them, with the
 * task info, to the listener from setUnLockListener. Set that listener before unlock runs, or the
 * null-safe calls drop the outcome.
 */
package com.tencent.qqlive.rewardad.h5reward

import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.model.QAdRewardPlayHandler
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel

/**
 * 激励广告解锁任务
 */
abstract class BaseRewardUnLockTask(val mTaskInfo: RewardTaskInfo?) : IRewardUnlockTask, QAdRewardPlayModel.RewardAdPlayLoadListener {

    private val TAG = "H5RewardAd:BaseRewardUnLockTask"
    /**
     * Never reset to false, so each instance runs doExecute at most once; later execute calls do
     * nothing.
     */
    private var mIsExecuting = false // 是否正在执行这条任务
    private var mUnLockListener: IRewardUnlockListener? = null


    /**
     * 是否禁止解锁
     */
    private fun isForbidUnlock(): Boolean {
        // A null task info counts as allowed, since both null-safe comparisons are then false.
        return mTaskInfo?.mForbidRequestReward == true || mTaskInfo?.mLocalForbidRequestReward == true
    }

    final override fun execute() {
        if (mIsExecuting) {
            return
        }
        mIsExecuting = true
        doExecute()
    }

    override fun getAdExtraInfo(): AdExtraInfo? {
        return null
    }

    override fun getTaskInfo(): RewardTaskInfo? {
        return mTaskInfo
    }

    override fun onUnlockLoadFailed() {
        QAdLog.i(TAG, "unlock reward failed!!!! taskId is  " + mTaskInfo?.mTaskId + ",aid is " + mTaskInfo?.mUniqueId)
        mUnLockListener?.onUnlockLoadFailed(mTaskInfo)
    }

    override fun onUnlockLoadSuccess(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
        QAdLog.i(TAG, "unlock reward success!!!! taskId is  " + mTaskInfo?.mTaskId + ",aid is " + mTaskInfo?.mUniqueId)
        mUnLockListener?.onUnlockLoadSuccess(mTaskInfo, isUnlock, unlockInfo)
    }


    override fun setUnLockListener(listener: IRewardUnlockListener?) {
        mUnLockListener = listener
    }

    abstract fun doExecute()


    /**
     * 执行解锁逻辑
     */
    fun unlock() {
        // A forbidden task sends no request: the listener gets only onUnlockForbid and no load
        // callbacks.
        if (isForbidUnlock()) {
            mUnLockListener?.onUnlockForbid(mTaskInfo)
            return
        }
        val playPolicy = RewardAdPlayLoadInfo()
        playPolicy.mSceneType = mTaskInfo?.mSceneType
        playPolicy.mPenetrateInfo = mTaskInfo?.mPenetrateInfo

        QAdLog.i(TAG, "start unlock reward!!!! taskId is  " + mTaskInfo?.mTaskId
                + ",aid is " + mTaskInfo?.mUniqueId)
        val rewardAdReportInfo = RewardAdReportInfo(0L, RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK)
        // Passing this as the listener routes the handler's result into onUnlockLoadSuccess or
        // onUnlockLoadFailed above.
        val unlockProcessor = QAdRewardPlayHandler(
                null,
                mTaskInfo?.mAdOrderItem,
                playPolicy,
                this
        )
        unlockProcessor.tryUnlockRewardAd(rewardAdReportInfo);
    }
}
