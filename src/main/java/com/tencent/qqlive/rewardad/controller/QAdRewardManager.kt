/*
 * Each load first bumps mLoadSeq through closeRewardAd, then keeps the new value. The scene's load
 * info answer, and later the Pangle request answer, are acted on only while that value is still
 * current. Whichever path wins, the controller it creates goes into mController and gets this
 * manager as its listener, so every controller event passes through onEvent to mListener. Until
 * setRewardAdListener is called, mListener is null and events go nowhere.
 */
package com.tencent.qqlive.rewardad.controller

import android.app.Activity
import ads.pangle.PangleRewardAd2
import ads.pangle.PangleVideoAd2
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.protocol.pb.RewardAdLoadDetailInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.IQAdRewardMgr
import com.tencent.qqlive.rewardad.IQAdRewardMgrListener
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.model.QAdRewardLoadInfoModel

/**
 * Routes each reward ad load to a controller. The scene's load info is asked first: when it names
 * a Pangle ad, that ad is requested and shown by QAdPangleRewardController (a self-render feed ad
 * through its self-render page); otherwise, or when the Pangle request fails, the app's own
 * QAdRewardController shows the ad. Events of the controller go to the listener set here.
 */
class QAdRewardManager(private val mActivity: Activity) :
    IQAdRewardMgr<IQAdRewardMgrListener, RewardAdLoadInfo>, IQAdReward.IQAdRewardListener {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardManager"
    }

    private var mListener: IQAdRewardMgrListener? = null
    private var mController: IQAdReward<RewardAdLoadInfo>? = null
    private val mLoadInfoModel = QAdRewardLoadInfoModel()
    /**
     * Generation counter that every closeRewardAd increments. Starting at 0, load A closes to 1
     * and keeps 1; load B closes to 2. A's late answer then sees 1 != 2 and returns.
     */
    private var mLoadSeq = 0

    override fun setRewardAdListener(listener: IQAdRewardMgrListener) {
        mListener = listener
    }

    override fun loadRewardAd(adLoadInfo: RewardAdLoadInfo) {
        QAdLog.i(TAG, "loadRewardAd, sceneType = ${adLoadInfo.mSceneType}")
        // Closing here ends the previous controller and bumps the sequence, so the previous load's
        // pending answers are ignored.
        closeRewardAd()
        // Read after closeRewardAd so this load's value is the one the checks below compare
        // against.
        val loadSeq = mLoadSeq
        mLoadInfoModel.sendRequest(adLoadInfo.mSceneType, object : QAdRewardLoadInfoModel.RewardAdLoadInfoListener {
            override fun onAdLoadInfoSuccess(
                rewardAdLoadDetailInfo: List<RewardAdLoadDetailInfo>,
                adFailTips: String,
                unlockFailTips: String,
                penetrateInfo: String,
                extraInfo: String
            ) {
                if (loadSeq != mLoadSeq) return
                adLoadInfo.mPenetrateInfo = penetrateInfo
                // Only the first detail entry that carries Pangle info counts. An empty list, or
                // one with no such entry, falls to the app's own ad.
                val pangolinAdInfo = rewardAdLoadDetailInfo.firstOrNull { it.pangolin_reward_ad_info != null }
                    ?.pangolin_reward_ad_info
                if (pangolinAdInfo == null) {
                    loadBySelf(adLoadInfo)
                } else {
                    // The listener is built while mLoadSeq still equals loadSeq (checked above),
                    // so its mSeq belongs to this load.
                    QAdPangolinFeedAdRequestManager(PangolinRequestListener(adLoadInfo), mActivity, pangolinAdInfo)
                        .requestPangolinAd()
                }
            }

            override fun onAdLoadInfoFail(errorCode: Int) {
                if (loadSeq != mLoadSeq) return
                QAdLog.i(TAG, "onAdLoadInfoFail, errorCode = $errorCode")
                loadBySelf(adLoadInfo)
            }
        })
    }

    /**
     * The caller already has the update response, so the load info request, the Pangle path and
     * the sequence check are all skipped and the app's own controller opens the page at once.
     */
    override fun loadRewardAd(adLoadInfo: RewardAdLoadInfo, response: RewardAdNewUpdateResponse) {
        QAdLog.i(TAG, "loadRewardAd with response, sceneType = ${adLoadInfo.mSceneType}")
        closeRewardAd()
        val controller = QAdRewardController(mActivity)
        mController = controller
        controller.loadRewardAd(adLoadInfo, response, this)
    }

    override fun closeRewardAd() {
        // Incremented even when no controller exists, so any load still waiting on a request is
        // cancelled too.
        mLoadSeq++
        mController?.closeRewardAd()
        mController = null
    }

    /**
     * Without a response, QAdRewardController sends its own update request before opening the
     * page.
     */
    private fun loadBySelf(adLoadInfo: RewardAdLoadInfo) {
        val controller = QAdRewardController(mActivity)
        mController = controller
        controller.loadRewardAd(adLoadInfo, this)
    }

    private inner class PangolinRequestListener(private val mAdLoadInfo: RewardAdLoadInfo) :
        OnPangolinAdRequestListener {

        /**
         * Captured when the listener is constructed; a later closeRewardAd or load makes every
         * callback below a no-op.
         */
        private val mSeq = mLoadSeq

        override fun onRequestPangolinAdSuc(adList: List<PangleVideoAd2>) {
            if (mSeq != mLoadSeq) return
            // An empty ad list is treated like a failed request.
            val videoAd = adList.firstOrNull()
            if (videoAd == null) {
                loadBySelf(mAdLoadInfo)
                return
            }
            val controller = QAdPangleRewardController(mActivity)
            mController = controller
            // The ad is cached on the controller before the self-render load that shows it.
            controller.cachePangleAdData(videoAd)
            controller.loadSelfRenderReward(mActivity, mAdLoadInfo, videoAd, this@QAdRewardManager)
        }

        override fun onRequestPangolinAdError(errorCode: Int, errorMsg: String?) {
            if (mSeq != mLoadSeq) return
            QAdLog.i(TAG, "onRequestPangolinAdError, errorCode = $errorCode, errorMsg = $errorMsg")
            loadBySelf(mAdLoadInfo)
        }

        override fun onRequestPangolinRewardAdSuc(pangolinRewardAd: PangleRewardAd2?) {
            if (mSeq != mLoadSeq) return
            if (pangolinRewardAd == null) {
                loadBySelf(mAdLoadInfo)
                return
            }
            // The Pangle reward ad is stored on the load info before that load info goes to the
            // controller.
            mAdLoadInfo.mTTRewardVideoAd = pangolinRewardAd
            val controller = QAdPangleRewardController(mActivity)
            mController = controller
            controller.loadRewardAd(mAdLoadInfo, this@QAdRewardManager)
        }
    }

    // Only video unlocks (QAdRewardVideoManager) may stop the unlock for a login; loads through
    // this manager never do.
    override fun allowLoginIntercept(): Boolean = false

    // A load that is not tied to a video has no ad points: nothing is locked by point, and
    // point updates have nothing to change.

    override fun getRewardAdPointInfo(): RewardAdPointInfo? = null

    override fun onUpdatePointInfo(unlockInfo: RewardAdNewUnlockInfo, specialId: String) {
        QAdLog.i(TAG, "onUpdatePointInfo, specialId = $specialId")
    }

    override fun onUpdatePointInfoWhenIsBrand(pointId: String, lockStatus: Int) {
        QAdLog.i(TAG, "onUpdatePointInfoWhenIsBrand, pointId = $pointId")
    }

    override fun <T : RewardAdLoadInfo> isAdUnlock(adLoadInfo: T, specialId: String): Boolean = false

    override fun onEvent(adPlayStatus: Int, vararg params: Any?) {
        QAdLog.i(TAG, "onEvent, adPlayStatus = $adPlayStatus")
        mListener?.onEvent(adPlayStatus, *params)
    }
}
