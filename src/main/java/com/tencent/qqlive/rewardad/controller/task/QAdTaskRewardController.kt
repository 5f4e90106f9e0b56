/*
 * Drives a reward ad for the task center. loadRewardAd stores the load info and listener, finds
 * the ad order item for the point id, and opens a mini program or an H5 landing page depending on
 * the action type. If the mini program check or launch fails, it falls back to the landing page.
 * refresh closes the landing page, marks each point id with 1 through the listener and sends event
 * 6. closeRewardAd closes both helpers and drops the listener.
 */
package com.tencent.qqlive.rewardad.controller.task

import android.content.Context
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardResponseHandler

/**
 * 强激励任务中心 广告控制器
 */
class QAdTaskRewardController(private val mContext: Context) : IQAdReward<RewardAdVideoLoadInfo>,
    QAdTaskRewardLandPageController.ILandPageListener {

    private var mLandPageController: QAdTaskRewardLandPageController? = null
    private var mMiniProgramUnlockManager: QAdMiniProgramUnlockManager? = null

    private var mRewardAdLoadInfo: RewardAdVideoLoadInfo? = null
    private var mRewardListener: IQAdReward.IQAdRewardListener? = null

    private fun actionByType() {
        // Needs loadRewardAd to have stored the load info first. The cast to a non-null type
        // throws when it is null.
        val pointId = (mRewardAdLoadInfo as RewardAdVideoLoadInfo).mPointId
        val pointInfo = mRewardListener?.getRewardAdPointInfo()
        val rewardAdOrderItem: AdOrderItem? = QAdRewardResponseHandler.getRewardAdOrderItem(pointInfo, pointId)
        // Without an order item or action this is 0. So 104 opens the mini program, 101 with an
        // item opens the landing page, and a missing item does nothing.
        val actionType: Int = rewardAdOrderItem?.adAction?.actionType ?: 0
        // 102 / 104: open a mini program, anything else goes to the landing page
        if (actionType == 102 || actionType == 104) {
            // Safe to assert, because a null item gives actionType 0 and cannot reach this branch.
            jumpToMiniProgram(rewardAdOrderItem!!)
        } else if (rewardAdOrderItem != null) {
            jumpToRewardLandPage(rewardAdOrderItem)
        }
    }

    private fun getH5Url(): String? {
        val pointInfo = mRewardListener?.getRewardAdPointInfo()
        return QAdRewardResponseHandler.getRewardH5Url(pointInfo, (mRewardAdLoadInfo as RewardAdVideoLoadInfo).mPointId)
    }

    private fun jumpToMiniProgram(adOrderItem: AdOrderItem) {
        // A new manager is made for each jump and gets the reward listener, so it can send the
        // unlock event when the user returns.
        mMiniProgramUnlockManager = QAdMiniProgramUnlockManager(mContext, mRewardListener)
        mMiniProgramUnlockManager?.openMiniProgram(adOrderItem) {
            jumpToRewardLandPage(adOrderItem)
        }
    }

    private fun jumpToRewardLandPage(adOrderItem: AdOrderItem?) {
        val h5Url: String? = adOrderItem?.adAction?.actionItem?.adUrl?.url
        QAdLog.i(TAG, "loadRewardAd, h5Url:$h5Url")
        // This controller is passed as the landing page listener. The reward listener is assigned
        // after construction, before jump runs.
        mLandPageController = QAdTaskRewardLandPageController(mContext, mRewardAdLoadInfo, this)
            .also { it.mRewardListener = mRewardListener }
        mLandPageController!!.jump(h5Url)
    }

    // ---------------------------------------------------------------------------------------------
    //
    //    实现 IQAdReward 接口
    //
    // ---------------------------------------------------------------------------------------------

    override fun loadRewardAd(adLoadInfo: RewardAdVideoLoadInfo, listener: IQAdReward.IQAdRewardListener) {
        mRewardAdLoadInfo = adLoadInfo
        mRewardListener = listener
        actionByType()
    }

    override fun reportLoginAndUnlockVideo(playedDuration: Long) {

    }

    /**
     * Helpers are closed before they are dropped, so lifecycle callbacks are unregistered rather
     * than left on the Application.
     */
    override fun closeRewardAd() {
        QAdLog.i(TAG, "closeRewardAd")
        mLandPageController?.close()
        mLandPageController = null
        mRewardListener = null

        mMiniProgramUnlockManager?.close()
        mMiniProgramUnlockManager = null
    }

    override fun refresh(pointIds: List<String>) {
        QAdLog.i(TAG, "refresh, pointIds:$pointIds")
        // Closes the landing page but keeps the reference, unlike closeRewardAd.
        mLandPageController?.close()
        pointIds.forEach { pointId ->
            mRewardListener?.onUpdatePointInfoWhenIsBrand(pointId, 1)
        }
        mRewardListener?.onEvent(6)
    }

    override fun loadRewardAd(
        adLoadInfo: RewardAdVideoLoadInfo,
        response: RewardAdNewUpdateResponse,
        listener: IQAdReward.IQAdRewardListener
    ) {

    }

    companion object {

        private const val TAG = "[RewardAd]QAdTaskRewardController"

        private const val UNLOCK_SUCCESS_STATE = 1

    }

}
