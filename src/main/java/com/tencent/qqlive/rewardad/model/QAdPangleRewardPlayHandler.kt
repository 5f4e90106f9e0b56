/*
 * Turns reward-ad playback milestones into unlock requests, using the scene, penetrate info,
 * transfer info and extra info fixed at construction. Each report method calls tryUnlockReward
 * with its own report type. That method builds load info, a time-stamped request info and a
 * listener adapter, then sends them through a new QAdRewardPlayModel. The adapter forwards the
 * model's outcome to the GainGoldCallback as onGainGoldResponse.
 */
package com.tencent.qqlive.rewardad.model

import ads.callback.GainGoldCallback

import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper

class QAdPangleRewardPlayHandler(
    private val mRewardAdSceneType: RewardAdSceneType,
    private val mPenetrateInfo: String,
    private val mListener: GainGoldCallback,
    private val mTransferInfo: Any?,
    private val mAdExtraInfo: AdExtraInfo?
) {
    companion object {
        private const val TAG = "[Pangle]QAdPangleRewardPlayHandler"
    }

    private fun generateRewardAdPlayLoadInfo(
        rewardAdSceneType: RewardAdSceneType,
        penetrateInfo: String?,
        transferInfo: Any?
    ): RewardAdPlayLoadInfo {
        // Only these three fields are set here; any other field of RewardAdPlayLoadInfo keeps its
        // default.
        return RewardAdPlayLoadInfo().apply {
            mPenetrateInfo = penetrateInfo
            mSceneType = rewardAdSceneType
            mTransferInfo = transferInfo
        }
    }

    private fun generateRewardAdPlayRequestInfo(rewardAdReportType: RewardAdReportType?, adExtraInfo: AdExtraInfo?): RewardAdPlayRequestInfo {
        // Arguments are positional: the first is left null and the report info pairs 0L with the
        // given type. The time is read on each call, so repeated reports carry different
        // timestamps.
        return RewardAdPlayRequestInfo(
            null,
            RewardAdReportInfo(0L, rewardAdReportType),
            adExtraInfo,
            QAdRewardDataHelper.getCurrentTime()
        )
    }

    private fun rewardAdGainGoldListenerWrapper(listener: GainGoldCallback?): QAdRewardPlayModel.RewardAdPlayLoadListener {
        return object : QAdRewardPlayModel.RewardAdPlayLoadListener {
            /**
             * A load failure is passed on as not unlocked with no unlock info, so the callback
             * sees it the same way as a refused unlock with no info.
             */
            override fun onUnlockLoadFailed() {
                listener?.onGainGoldResponse(false, null)
            }

            override fun onUnlockLoadSuccess(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
                listener?.onGainGoldResponse(isUnlock, unlockInfo)
            }

            /**
             * Returns null even when mAdExtraInfo is set; the extra info travels only inside the
             * request info built in tryUnlockReward.
             */
            override fun getAdExtraInfo(): AdExtraInfo? {
                return null
            }
        }
    }

    fun reportReach() {
        tryUnlockReward(RewardAdReportType.REWARD_AD_REPORT_TYPE_REACH)
    }

    fun reportStart() {
        tryUnlockReward(RewardAdReportType.REWARD_AD_REPORT_TYPE_START)
    }

    fun reportUnlock() {
        tryUnlockReward(RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK)
    }

    fun tryUnlockReward(rewardAdReportType: RewardAdReportType?) {
        QAdLog.i(TAG, "tryUnlockReward rewardAdReportType = $rewardAdReportType")
        val gainGoldRequestInfo = generateRewardAdPlayLoadInfo(mRewardAdSceneType, mPenetrateInfo, mTransferInfo)
        val listener = rewardAdGainGoldListenerWrapper(mListener)
        val requestInfo = generateRewardAdPlayRequestInfo(rewardAdReportType, mAdExtraInfo)
        // A new model is built for each call, so overlapping reports each get their own model and
        // listener, and repeated calls are all sent.
        QAdRewardPlayModel(gainGoldRequestInfo).sendRequest(listener, requestInfo, "")
    }
}
