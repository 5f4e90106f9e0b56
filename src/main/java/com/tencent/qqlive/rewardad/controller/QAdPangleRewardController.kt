/*
 * Drives one Pangle rewarded-video unlock. loadRewardAd, or loadSelfRenderReward for a
 * self-rendered ad, stores the listener and load info and builds a play handler for reporting. It
 * then asks the provider registered under the Pangle reward name to show the ad, passing this
 * object as both the show callback and the gold callback. Success needs two flags: mIsPangleUnlock
 * from onRewardArrived and mIsSspUnlock from an unlock or gold response that carries a
 * RewardAdNewUnlockInfo. The result reaches the listener as numbered events, either at once in
 * onAdClose when the SSP unlock is already stored, or later through notifyUnlockStatus once the ad
 * is closed.
 */
package com.tencent.qqlive.rewardad.controller

import android.app.Activity
import android.os.Bundle
import ads.pangle.PangleVideoAd2
import ads.provider.AdProviderRegistry
import ads.provider.PangleRewardAdapter
import ads.callback.GainGoldCallback
import ads.callback.AdRequestCallback
import ads.callback.AdShowCallback
import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.RewardAdLoadInfoResponse
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.model.QAdPangleRewardPlayHandler
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel
import com.tencent.qqlive.rewardad.model.QAdRewardPriceComparisonModel
import com.tencent.qqlive.toast.ToastUtil

class QAdPangleRewardController(private val mContext: Activity) : IQAdReward<RewardAdLoadInfo>,
    AdRequestCallback,
    AdShowCallback, QAdRewardPlayModel.RewardAdPlayLoadListener, GainGoldCallback {

    companion object {
        private const val TAG = "[Pangle]QAdPangleRewardController"
    }

    /**
     * Set in onAdClose and never reset; until then notifyUnlockStatus only stores responses and
     * reports nothing.
     */
    private var mIsAdClosed = false
    /**
     * Copied from rewardVerify in onRewardArrived; a success event in onStatusCallback also needs
     * mIsSspUnlock.
     */
    private var mIsPangleUnlock = false
    /**
     * Set only by updateUnlockInfo; onAdClose sends a success event on this flag alone.
     */
    private var mIsSspUnlock = false
    /**
     * True on the self-render path, where onAdClose skips reportUnlock.
     */
    private var mIsSelfRender = false
    private var mPangleRewardAdLoadInfo: RewardAdLoadInfoResponse? = null
    private var mUnlockInfo: RewardAdNewUnlockInfo? = null
    private var mRewardListener: IQAdReward.IQAdRewardListener? = null
    private var mAdLoadInfo: RewardAdLoadInfo? = null
    private var mQAdRewardPlayHandler: QAdPangleRewardPlayHandler? = null
    /**
     * Sent along with event 7 from onStatusCallback.
     */
    private var mErrorMsg = ""
    /**
     * onAdClose cancels its requests when no SSP unlock has been stored.
     */
    private val mQAdRewardPriceComparisonModel = QAdRewardPriceComparisonModel()
    /**
     * Scene type that makes the success event 11 instead of 6, both in onStatusCallback and in
     * onAdClose.
     */
    private val mSegmentWatchUnlock =
        RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK

    /**
     * Returns the registry entry only when it implements PangleRewardAdapter; a missing or
     * different provider gives null, and callers then either report a request error or do nothing.
     */
    private fun getPangleModuleProvider(): PangleRewardAdapter? {
        val moduleProvider =
            (AdProviderRegistry.getInstance().getProvider("pangle_reward_provider_name"))
        if (moduleProvider is PangleRewardAdapter) {
            return moduleProvider
        } else {
            QAdLog.i(TAG, "getPangleModuleProvider, iModuleProvider is null")
        }
        return null
    }

    /**
     * Called after every unlock or gold response. Before the ad is closed it returns early, so
     * such a response is only stored, and onAdClose itself reports a stored SSP unlock.
     */
    private fun notifyUnlockStatus() {
        QAdLog.i(TAG, "notifyUnlockStatus, isCloseClick = $mIsAdClosed")
        if (!mIsAdClosed) {
            return
        }
        onStatusCallback(false)
    }

    /**
     * Sends one event. Event 11 (segment-unlock scene) or 6 (any other scene), with mUnlockInfo,
     * goes out only when both unlock flags are set. Otherwise it sends 3 with the load info when
     * isRequestError, else 7 with mErrorMsg. Example: reward verified but no SSP unlock and no
     * error gives event 7. Nothing is sent once the listener is null.
     */
    private fun onStatusCallback(isRequestError: Boolean) {
        mRewardListener?.run {
            if (mIsPangleUnlock && mIsSspUnlock) {
                if (mAdLoadInfo?.mSceneType == mSegmentWatchUnlock) {
                    onEvent(11, mUnlockInfo)
                } else {
                    onEvent(6, mUnlockInfo)
                }
            } else if (isRequestError) {
                onEvent(3, 1, mAdLoadInfo)
            } else {
                onEvent(7, mErrorMsg)
            }
        }
    }

    /**
     * Stores the listener and load info first, so error paths can still report. showReward runs
     * only when the load info has both a scene type and penetrate info, which the play handler
     * needs; otherwise nothing is shown and no event is sent.
     */
    private fun openPangolinReward(
        adLoadInfo: RewardAdLoadInfo?,
        listener: IQAdReward.IQAdRewardListener?, showReward: () -> Unit
    ) {
        mRewardListener = listener
        mAdLoadInfo = adLoadInfo


        if (adLoadInfo?.mSceneType != null && mAdLoadInfo?.mPenetrateInfo != null) {
            mQAdRewardPlayHandler = QAdPangleRewardPlayHandler(
                mAdLoadInfo?.mSceneType!!,
                mAdLoadInfo?.mPenetrateInfo!!, this@QAdPangleRewardController,
                mAdLoadInfo?.mTransferData, null
            )
            showReward()
        }
    }

    /**
     * Sends event 2 and the start report before asking the provider to show the stored video ad.
     * If no provider is found at this point, the request-error event follows.
     */
    private fun showAdAndReportStart() {
        mRewardListener?.onEvent(2)
        mQAdRewardPlayHandler?.reportStart()
        val moduleProvider = getPangleModuleProvider()
        if (moduleProvider != null) {
            moduleProvider.showRewardVideoAd(
                mContext, mAdLoadInfo?.mTTRewardVideoAd,
                this@QAdPangleRewardController, this@QAdPangleRewardController
            )
        } else {
            onStatusCallback(true)
        }
    }

    /**
     * Only a RewardAdNewUnlockInfo counts; any other value, null included, leaves the SSP flag and
     * the stored info as they were.
     */
    private fun updateUnlockInfo(unlockInfo: Any?) {
        if (unlockInfo is RewardAdNewUnlockInfo) {
            QAdLog.i(TAG, "updateUnlockInfo")
            mIsSspUnlock = true
            mUnlockInfo = unlockInfo
        }
    }

    /**
     * Only detaches the listener; the flags and the play handler stay, so handler reports in
     * onAdClose can still run.
     */
    override fun closeRewardAd() {
        QAdLog.d(TAG, "closeRewardAd")
        mRewardListener = null
    }

    override fun getAdExtraInfo(): AdExtraInfo? {
        return null
    }

    /**
     * Passes the ad to the provider's cache, or returns quietly when no Pangle reward provider is
     * registered.
     */
    fun cachePangleAdData(pangleVideoAd: PangleVideoAd2) {
        val moduleProvider = getPangleModuleProvider()
        moduleProvider ?: return
        moduleProvider.cachePangleVideoAd(pangleVideoAd)
    }

    /**
     * Same setup as loadRewardAd, but it shows through the private overload below and does not
     * check whether Pangle is initialised.
     */
    fun loadSelfRenderReward(
        activity: Activity?,
        adLoadInfo: RewardAdLoadInfo,
        videoAd: PangleVideoAd2,
        listener: IQAdReward.IQAdRewardListener
    ) {
        openPangolinReward(adLoadInfo, listener) {
            loadSelfRenderReward(
                activity, videoAd
            )
        }
    }

    override fun loadRewardAd(
        adLoadInfo: RewardAdLoadInfo,
        response: RewardAdNewUpdateResponse,
        listener: IQAdReward.IQAdRewardListener
    ) {

    }

    override fun loadRewardAd(adLoadInfo: RewardAdLoadInfo, listener: IQAdReward.IQAdRewardListener) {
        QAdLog.d(TAG, "loadRewardAd")
        val moduleProvider = getPangleModuleProvider()
        // Without an initialised provider, openPangolinReward is skipped and the request-error
        // path runs with the listener given here.
        if (moduleProvider != null && moduleProvider.isPangleInit()) {
            openPangolinReward(adLoadInfo, listener) {
                // Clears the flag that an earlier self-render call may have set, so onAdClose
                // reports the unlock for this show.
                mIsSelfRender = false
                showAdAndReportStart()
            }
        } else {
            QAdLog.i(TAG, "loadRewardAd: pangle is not init")
            mRewardListener = listener
            mAdLoadInfo = adLoadInfo
            onStatusCallback(true)
        }
    }

    /**
     * Event 8 always goes out first when a listener is set. When a listener exists and an SSP
     * unlock is stored, the success event is sent at once and the method returns; this check does
     * not look at mIsPangleUnlock. Otherwise, a null listener included, pending price-comparison
     * requests are cancelled and, for a verified ad that is not self-rendered, the unlock is
     * reported.
     */
    override fun onAdClose() {
        QAdLog.d(TAG, "onAdClose")
        mIsAdClosed = true
        mRewardListener?.onEvent(8)
        if (mRewardListener != null && mIsSspUnlock) {
            if (mAdLoadInfo?.mSceneType == mSegmentWatchUnlock) {
                mRewardListener?.onEvent(11, mUnlockInfo)
            } else {
                mRewardListener?.onEvent(6, mUnlockInfo)
            }
            return
        } else {
            mQAdRewardPriceComparisonModel.cancelAllRequest(false)
        }
        if (mIsPangleUnlock && !mIsSelfRender) {
            mQAdRewardPlayHandler?.reportUnlock()
        }
    }

    override fun onAdShow() {
        QAdLog.d(TAG, "onAdShow")
        mRewardListener?.onEvent(4)
    }

    override fun onAdVideoBarClick() {
        QAdLog.d(TAG, "onAdVideoBarClick")
    }

    override fun onSkippedVideo() {}
    override fun onVideoComplete() {
        QAdLog.d(TAG, "onVideoComplete")
    }

    /**
     * Handled like a missing provider: the request-error event is sent unless both unlock flags
     * are already set.
     */
    override fun onVideoError() {
        QAdLog.d(TAG, "onVideoError")
        onStatusCallback(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int,
        errorMsg: String?
    ) {

    }

    /**
     * Records whether Pangle verified the reward, reports reach and sends event 5. An unverified
     * reward also sends event 7 and shows the stored fail tip when that load info is present.
     */
    override fun onRewardArrived(rewardVerify: Boolean, rewardAmount: Int, bundle: Bundle?) {
        QAdLog.i(TAG, "onRewardArrived rewardVerify = $rewardVerify")
        mIsPangleUnlock = rewardVerify
        mQAdRewardPlayHandler?.reportReach()
        mRewardListener?.onEvent(5)
        if (!rewardVerify) {
            mRewardListener?.onEvent(7)
            mPangleRewardAdLoadInfo?.run {
                ToastUtil.showToastShort(unlock_fail_tips)
            }
        }
    }

    override fun onIdle() {

    }

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onInstalled(fileName: String?, appName: String?) {

    }

    override fun reportLoginAndUnlockVideo(playedDuration: Long) {

    }

    /**
     * Stores the unlock only when isUnlock is true, then lets notifyUnlockStatus report if the ad
     * is already closed; a failed load takes the same notify path below.
     */
    override fun onUnlockLoadSuccess(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
        QAdLog.i(TAG, "onUnlockLoadSuccess isUnlock = $isUnlock")
        if (isUnlock) {
            updateUnlockInfo(unlockInfo)
        }
        notifyUnlockStatus()
    }

    override fun onUnlockLoadFailed() {
        QAdLog.i(TAG, "onUnlockLoadFailed")
        notifyUnlockStatus()
    }

    /**
     * Handled the same way as onUnlockLoadSuccess; the extra check only logs a response that has
     * neither an unlock nor unlock info.
     */
    override fun onGainGoldResponse(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
        QAdLog.i(TAG, "onGainGoldResponse, isUnlock = $isUnlock ,unlockInfo = $unlockInfo")
        if (isUnlock) {
            updateUnlockInfo(unlockInfo)
        }
        if (!isUnlock && unlockInfo == null) {
            QAdLog.i(TAG, "onGainGoldResponse , unlock failed")
        }
        notifyUnlockStatus()
    }

    /**
     * Marks the self-render path before showing, so onAdClose skips reportUnlock. Unlike
     * showAdAndReportStart, it sends no start report and no error event when the provider is
     * missing.
     */
    private fun loadSelfRenderReward(activity: Activity?, videoAd: PangleVideoAd2) {
        mIsSelfRender = true
        mRewardListener?.onEvent(2)
        var moduleProvider = getPangleModuleProvider()
        moduleProvider?.showSelfRenderActivity(activity, videoAd, this, this)
    }
}
