package com.tencent.qqlive.rewardad.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.activity.QAdRewardActivity
import com.tencent.qqlive.rewardad.activity.QAdRewardLandScapeActivity
import com.tencent.qqlive.rewardad.activity.QAdRewardPortraitActivity
import com.tencent.qqlive.rewardad.convert.QAdRewardDataGeneratorFactory
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.event.QAdRewardEventListenerMgr
import com.tencent.qqlive.rewardad.model.QAdRewardPlayHandler
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel
import com.tencent.qqlive.rewardad.model.QAdRewardUpdateModel

/**
 * Drives one reward video ad of the app's own ad source: it opens the reward page (landscape when
 * the screen is landscape) with the loaded ad (the first of the update response's ads: the one the
 * load came with, or else the answer of the update request sent here) and hands the page the load's
 * listener through QAdRewardEventListenerMgr under this controller's hash key. The unlock, once the
 * page reports the ad watched or after a login, is sent from here.
 */
class QAdRewardController(private val mContext: Context) : IQAdReward<RewardAdLoadInfo>,
    QAdRewardPlayModel.RewardAdPlayLoadListener {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardController"
    }

    private val mHashKey = hashCode()
    private var mAdLoadInfo: RewardAdLoadInfo? = null
    private var mRewardListener: IQAdReward.IQAdRewardListener? = null

    override fun loadRewardAd(adLoadInfo: RewardAdLoadInfo, listener: IQAdReward.IQAdRewardListener) {
        QAdLog.i(TAG, "loadRewardAd, sceneType = ${adLoadInfo.mSceneType}")
        QAdRewardUpdateModel().sendRequest(adLoadInfo, object : QAdRewardUpdateModel.RewardAdUpdateListener {
            override fun onUpdateSuccess(response: RewardAdNewUpdateResponse?) {
                openRewardPage(adLoadInfo, response, listener)
            }

            override fun onUpdateFailed(errorCode: Int) {
                openRewardPage(adLoadInfo, null, listener)
            }
        })
    }

    override fun loadRewardAd(
        adLoadInfo: RewardAdLoadInfo,
        response: RewardAdNewUpdateResponse,
        listener: IQAdReward.IQAdRewardListener
    ) {
        QAdLog.i(TAG, "loadRewardAd with response, sceneType = ${adLoadInfo.mSceneType}")
        openRewardPage(adLoadInfo, response, listener)
    }

    private fun openRewardPage(
        adLoadInfo: RewardAdLoadInfo,
        response: RewardAdNewUpdateResponse?,
        listener: IQAdReward.IQAdRewardListener
    ) {
        mAdLoadInfo = adLoadInfo
        mRewardListener = listener
        QAdRewardEventListenerMgr.register(mHashKey, object : IQAdReward.IQAdRewardListener by listener {
            // the page's event 2 (the ad was watched) earns the reward: the unlock is sent, its
            // answer comes as event 6 or 7
            override fun onEvent(adPlayStatus: Int, vararg params: Any?) {
                listener.onEvent(adPlayStatus, *params)
                if (adPlayStatus == 2) {
                    unlock()
                }
            }
        })
        val isLandscape =
            mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val intent = Intent(
            mContext,
            if (isLandscape) QAdRewardLandScapeActivity::class.java else QAdRewardPortraitActivity::class.java
        )
        intent.putExtra(QAdRewardActivity.PARAM_AD_REWARD_PARAM, mHashKey)
        intent.putExtra(QAdRewardActivity.PARAM_REWARD_AD_INFO, response?.reward_info_list?.firstOrNull())
        if (mContext !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        mContext.startActivity(intent)
    }

    override fun closeRewardAd() {
        QAdLog.i(TAG, "closeRewardAd")
        QAdRewardEventListenerMgr.unRegister(mHashKey)
        mRewardListener = null
    }

    /**
     * Sends the unlock of the last load after the user logged in. Without a load, or without a
     * request generator for its scene, nothing is sent.
     */
    override fun reportLoginAndUnlockVideo(playedDuration: Long) {
        QAdLog.i(TAG, "reportLoginAndUnlockVideo, playedDuration = $playedDuration")
        unlock()
    }

    private fun unlock() {
        val adLoadInfo = mAdLoadInfo ?: return
        val generator = QAdRewardDataGeneratorFactory.createPlayDataGenerator(adLoadInfo.mSceneType) ?: return
        val playLoadInfo = generator.makePlayLoadInfo(null, adLoadInfo)
        QAdRewardPlayHandler(null, null, playLoadInfo, this)
            .tryUnlockRewardAd(RewardAdReportInfo(0L, RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK))
    }

    override fun getAdExtraInfo(): AdExtraInfo? {
        return null
    }

    /**
     * An unlock updates the listener's point info and sends event 6; anything else sends event 7.
     */
    override fun onUnlockLoadSuccess(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
        QAdLog.i(TAG, "onUnlockLoadSuccess, isUnlock = $isUnlock")
        if (isUnlock && unlockInfo != null) {
            val pointId = (mAdLoadInfo as? RewardAdVideoLoadInfo)?.mPointId ?: ""
            mRewardListener?.onUpdatePointInfo(unlockInfo, pointId)
            mRewardListener?.onEvent(6, unlockInfo)
        } else {
            mRewardListener?.onEvent(7)
        }
    }

    override fun onUnlockLoadFailed() {
        QAdLog.i(TAG, "onUnlockLoadFailed")
        mRewardListener?.onEvent(7)
    }
}
