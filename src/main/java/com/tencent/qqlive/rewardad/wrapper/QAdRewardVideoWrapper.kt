/*
 * Connects a host player to the reward-ad manager. It keeps the point list and start time passed
 * to updateRewardAdInfo. When an ad should show, it picks the current point and resume position
 * and asks the manager to load the ad. Numbered manager events become loading, toast, login-panel
 * and close actions on the ad view. Manager callbacks come through the listener made in
 * initRewardAdManager, and onEvent posts them to the UI thread. Unlock results go to the host
 * callback with mPlayPosition, which onRewardAdShow or event 9 must set first.
 */
package com.tencent.qqlive.rewardad.wrapper

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointItem
import com.tencent.qqlive.player.QAdPlayerUtils
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport
import com.tencent.qqlive.rewardad.IQAdRewardVideoMgr
import com.tencent.qqlive.rewardad.IQAdRewardVideoMgrListener
import com.tencent.qqlive.rewardad.R
import com.tencent.qqlive.rewardad.controller.QAdRewardVideoManager
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardFunnelReport
import com.tencent.qqlive.rewardad.utils.QAdRewardPointUtil
import com.tencent.qqlive.rewardad.utils.QAdRewardUnlockChecker
import com.tencent.qqlive.rewardad.view.RewardVideoAdBaseView
import com.tencent.qqlive.rewardad.view.RewardVideoAdView
import com.tencent.qqlive.toast.ToastUtil
import com.tencent.qqlive.utils.Utils

/**
 * 激励视频展示封装类
 */
class QAdRewardVideoWrapper(
    private var mContext: Activity?,
    mRewardVideoConfig: RewardVideoConfig?,
) :
    IQAdRewardVideoWrapper, IAdLoginProxy.ILoginCallback {

    companion object {
        private const val TAG: String = "[RewardAd]QAdRewardVideoWrapper"
        private const val DEFAULT_POINT_ID: String = "0"
    }


    private var mRewardVideoAdView: RewardVideoAdBaseView? = null //激励视频的广告展示容器 View
    private var mQAdRewardManager: IQAdRewardVideoMgr? = null //激励视频管理的类
    private var mRewardAdPointInfo: RewardAdPointInfo? = null // 激励打点数据
    private var mCurUnlockItem: RewardAdPointItem? = null  //记录当前正在解锁点的信息
    /**
     * Set by onRewardAdShow and by event 9. toPlayVideo and onLoginFinish read it.
     */
    private var mPlayPosition: Long = 0 //播放到激励点的位置
    /**
     * Start time from updateRewardAdInfo. getPlayPosition sets it to 0 once the first point begins
     * at or after it.
     */
    private var mStartTime = 0L
    private var mNeedShowToast = true
    /**
     * When false, showLoading and hideLoading do nothing.
     */
    private var mNeedShowLoading = true
    private var mRewardVideoListener: IQAdRewardVideoWrapper.IQAdRewardVideoCallback? = null
    private var mILoginProxy: IAdLoginProxy? = null


    /**
     * Without a config, the view and login proxy stay null, so view calls and login do nothing. A
     * config with no view of its own gets a new RewardVideoAdView, but only if a context exists.
     */
    init {
        mRewardVideoConfig?.let {
            mRewardVideoAdView = it.rewardVideoAdBaseView ?: mContext?.let { c -> RewardVideoAdView(c) }
            mNeedShowToast = it.isNeedShowToast
            mNeedShowLoading = it.isNeedShowLoading
            mILoginProxy = it.loginProxy
        }
        // The manager is created only when the context is non-null, so every manager call later is
        // skipped without one.
        initRewardAdManager()
    }


    /**
     * 计算解锁后开始播放的位置
     * @param displayTime Long 当前播放的进度
     * @return Long
     */
    internal fun getPlayPosition(displayTime: Long): Long {
        // 第一个激励点不早于起播时间时，起播时间不再生效
        val firstItem = mRewardAdPointInfo?.pointItemList?.let { Utils.get(it, 0) }
        // Example: if the first point begins at 30000 and mStartTime is 20000, the start time is
        // dropped. If mStartTime is 40000, it is kept.
        if (firstItem != null && firstItem.rangeBegin >= mStartTime) {
            mStartTime = 0L
        }
        val allLock = QAdRewardPointUtil.allLockStatusSame(mRewardAdPointInfo, 0)
        // The start time wins only if allLockStatusSame(info, 0) holds and it is still positive.
        // Otherwise checkJumpUnlock derives the position from displayTime.
        val finalStartTime = if (allLock && mStartTime > 0) mStartTime else {
            QAdRewardUnlockChecker.checkJumpUnlock(mRewardAdPointInfo, displayTime)
        }
        QAdLog.i(TAG, "allLock = $allLock ,getPlayPosition = $finalStartTime, mskiptime = $mStartTime")
        return finalStartTime
    }

    override fun updateRewardAdInfo(rewardAdPointInfo: RewardAdPointInfo?, startTime: Long) {
        // Info equal to the current one is ignored, so the start time is not reset and the manager
        // is not fed again.
        if (rewardAdPointInfo == this.mRewardAdPointInfo) {
            return
        }

        this.mRewardAdPointInfo = rewardAdPointInfo
        this.mStartTime = startTime
        // A null info clears local data, but setPointInfo is not called, so the manager keeps its
        // previous points.
        rewardAdPointInfo?.let {
            mQAdRewardManager?.setPointInfo(it)
        }
    }

    /**
     * Called by the login proxy that onOpenConfirm in showLoginPanel started.
     */
    override fun onLoginCancel() {
        mQAdRewardManager?.closeRewardAd()
    }

    override fun onLoginFinish() {
        // Uses the mPlayPosition that event 9 stored before the login panel opened.
        mQAdRewardManager?.reportLoginAndUnlockVideo(mPlayPosition)
    }


    override fun setRewardVideoListener(listener: IQAdRewardVideoWrapper.IQAdRewardVideoCallback?) {
        mRewardVideoListener = listener
    }


    /**
     * 条件满足时，应告知外部展示激励
     */
    override fun onRewardAdShow(adVideoInfo: RewardAdVideoLoadInfo?, displayTime: Long) {
        // Computed first. It can clear mStartTime as a side effect before the point is chosen.
        val progress = getPlayPosition(displayTime)

        //寻找当前播放点激励信息
        val findItem = if (!adVideoInfo?.mVideoInfo?.pid.isNullOrEmpty()) {
            QAdLog.i(TAG, "find point, is live")
            if (mRewardAdPointInfo?.pointItemList != null) {
                mRewardAdPointInfo?.pointItemList?.getOrNull(0)
            } else null
        } else {
            QAdLog.i(TAG, "find point, is vod")
            QAdRewardPointUtil.findTargetPoint(mRewardAdPointInfo, progress)
        }
        mCurUnlockItem = findItem

        // If any of these is null, nothing loads and mPlayPosition keeps its old value, while
        // mCurUnlockItem is still overwritten.
        if (mCurUnlockItem != null && mQAdRewardManager != null && adVideoInfo != null) {
            //发起广告资源请求,用于获取广告资源，展示到激励视频上
            QAdRewardFunnelReport.doAdLoadReport(5)
            QAdLog.i(TAG, "onToSeeRewardAdEvent real pointId = ${mCurUnlockItem?.pointId},progress = $progress")
            // The point id and ad type are stamped on the load info before loadRewardAd reads it.
            adVideoInfo.mPointId = mCurUnlockItem?.pointId
            mRewardAdPointInfo?.rewardAdType?.let { adVideoInfo.mRewardAdType = it }
            this.mPlayPosition = progress
            OVBInsideDevReport.reportRewardAdCall()
            mQAdRewardManager?.loadRewardAd(adVideoInfo)
            // Loading is shown here only for type 0. For other types it waits for event 1 or 5.
            if (mRewardAdPointInfo?.rewardAdType == 0) {
                showLoading()
            }
        }
    }

    /**
     * 激励状态的内部监听，这里只内部使用，别抛到外部去
     */
    internal fun onRewardAdEvent(state: Int, vararg args: Any?) {
        QAdLog.i(TAG, "onRewardAdEvent state=$state")
        if (mQAdRewardManager == null) return
        // States 3 and 7 show a toast, hide loading and close the ad. States 1 and 5 show loading,
        // and state 2 hides it. Unknown states are only logged.
        when (state) {
            1, 5 -> showLoading()
            2 -> hideLoading()
            3 -> {
                // A non-empty String in args[0] replaces the resource message.
                showErrorToast(
                    mContext?.getString(R.string.reward_ad_load_failed),
                    *args
                )
                hideLoading()
                mQAdRewardManager?.closeRewardAd()
            }

            6 -> handleUnLockSuccess(*args)
            7 -> {
                showErrorToast(
                    mContext?.getString(R.string.reward_ad_unlock_failed),
                    *args
                )
                hideLoading()
                mQAdRewardManager?.closeRewardAd()
            }
            9 -> {
                // Must run before the panel opens so that onLoginFinish reports the right
                // position.
                extractLoginParams(*args)
                showLoginPanel()
            }

            10 -> tryPlayVideo()
            else -> QAdLog.i(TAG, "onRewardAdEvent default state=$state")
        }
    }


    private fun initRewardAdManager() {
        mContext?.run {
            mQAdRewardManager = QAdRewardVideoManager(this)
            mQAdRewardManager?.setRewardAdListener(object : IQAdRewardVideoMgrListener {

                override fun onEvent(adPlayStatus: Int, vararg params: Any?) {
                    // Posted because onRewardAdEvent touches views. showTipCallback and hitRange
                    // are not posted and run on the caller's thread.
                    QAdThreadManager.execOnUiThread {
                        onRewardAdEvent(adPlayStatus, *params)
                    }
                }

                override fun showTipCallback(time: Long) {
                    showTips(time)
                }

                override fun hitRange(pointId: String, time: Long) {
                    // Reports a failed unlock for this point, with a position that getPlayPosition
                    // derives from time.
                    mRewardVideoListener?.onRewardAdUnlockResult(
                        videoId = pointId,
                        unlockResult = false,
                        position = getPlayPosition(time),
                        pointInfo = mRewardAdPointInfo
                    )
                }

            })
        }
    }


    /**
     * 显示loading
     */
    private fun showLoading() {
        if (mNeedShowLoading) {
            mRewardVideoAdView?.showLoading()
        }
    }

    /**
     * 隐藏Loading
     */
    private fun hideLoading() {
        if (mNeedShowLoading) {
            mRewardVideoAdView?.hideLoading()
        }
    }


    /**
     * 展示错误信息
     * @param defMsg String?
     * @param args Array<out Any>
     */
    private fun showErrorToast(defMsg: String?, vararg args: Any?) {
        // Example: args[0] = "" falls back to defMsg, and args[0] = 42 is not a String, so it also
        // falls back.
        var errMsg = args.getOrNull(0) as? String ?: defMsg
        errMsg = if (TextUtils.isEmpty(errMsg)) {
            defMsg
        } else {
            errMsg
        }
        ToastUtil.showToastShort(errMsg)
    }

    private fun showLoginPanel() {
        // Example: rangeBegin 10000 and rangeEnd 70000 give 60000. With no current point the
        // duration is 0.
        val duration = mCurUnlockItem?.run { this.rangeEnd - this.rangeBegin } ?: 0L
        mRewardVideoAdView?.showLoginPanel(duration,
            object : OpenAppUtil.OpenAppWithDialogListener {
                override fun onOpenConfirm() {
                    // The wrapper itself receives onLoginFinish or onLoginCancel.
                    mContext?.let { mILoginProxy?.doLogin(it, this@QAdRewardVideoWrapper) }
                }

                override fun onOpenCancel() {
                    mQAdRewardManager?.closeRewardAd()
                }

                override fun onOpenFinish(isSuccess: Boolean) {}
            })
    }


    /**
     * 解锁成功
     * @param args Array<out Any>
     */
    private fun handleUnLockSuccess(vararg args: Any?) {
        val unLockItem = mCurUnlockItem
        // With no current point, the host gets no unlock result, yet loading is still hidden and
        // the ad closed.
        if (unLockItem != null) {
            // A non-String or missing first argument gives no toast.
            val unlockToast = args.getOrNull(0) as? String ?: ""
            if (!TextUtils.isEmpty(unlockToast)) {
                QAdLog.i(TAG, "show UnlockToast, view = $mRewardVideoAdView")
                mRewardVideoAdView?.showToast(unlockToast)
            }
            toPlayVideo(unLockItem.pointId)
        }
        hideLoading()
        mQAdRewardManager?.closeRewardAd()
    }

    /**
     * 所有点的解锁状态一致时，通知外部播放视频
     */
    private fun tryPlayVideo() {
        // Fires onEvent(10) only when allLockStatusSame(info, 0) holds and a point is current.
        val check = QAdRewardPointUtil.allLockStatusSame(mRewardAdPointInfo, 0)
        if (!check) {
            QAdLog.i(TAG, "tryPlayVideo error")
            return
        }
        val unLockItem = mCurUnlockItem
        if (unLockItem != null) {
            QAdLog.i(TAG, "tryPlayVideo, pointId = ${unLockItem.pointId}, mPlayPosition = $mPlayPosition")
            mRewardVideoListener?.onEvent(10)
        }
    }


    /**
     * 播放视频，并调用回调通知解锁成功，用此进行播放激励视频逻辑
     * @param pointId String?
     */
    private fun toPlayVideo(pointId: String?) {
        QAdLog.i(TAG, "toPlayVideo, pointId = $pointId, mPlayPosition = $mPlayPosition")
        mRewardVideoListener?.onRewardAdUnlockResult(
            pointId,
            true,
            mPlayPosition,
            mRewardAdPointInfo
        )
    }

    private fun extractLoginParams(vararg args: Any?) {
        // A first argument that is not a Long, such as an Int, gives 0.
        mPlayPosition = args.getOrNull(0) as? Long ?: 0L
    }


    /**
     * 控制倒计时文案的展示
     * @param countDown Long 当前点到下一个解锁点倒计时时长
     */
    private fun showTips(countDown: Long) {
        val info = mRewardAdPointInfo ?: return
        info.pointItemList ?: return
        // Only the hit flag is cleared, and the current tip text stays on screen.
        if (countDown <= 0) { //这里不清空文案
            mRewardVideoAdView?.setHitCountDownRange(false)
            return
        }
        // allLockStatusSame(info, 1) picks the fixed reward_ad_unlock_all text. Otherwise
        // countDown is formatted into reward_ad_video_time_tip.
        val message = if (QAdRewardPointUtil.allLockStatusSame(
                info,
                1
            )
        ) { //全解锁
            mContext?.getString(R.string.reward_ad_unlock_all)
        } else {
            mContext?.getString(R.string.reward_ad_video_time_tip, countDown)
        }
        mRewardVideoAdView?.setHitCountDownRange(true)
        mRewardVideoAdView?.showCountDownTips(message)
    }


    /**
     * 设置激励容器的View，供外层展示时使用
     * @param parentView ViewGroup?
     */
    override fun setContainerView(parentView: ViewGroup?) {
        val adView = mRewardVideoAdView
        if (parentView != null && adView != null) {
            // The view is detached first, because an Android view can have only one parent, so it
            // can move between containers.
            QADUtil.safeRemoveChildView(adView)
            QAdPlayerUtils.addViewToParentCenter(parentView, adView)
        }
    }


    override fun progressChanged(progress: Long) {
        mQAdRewardManager?.progressUpdate(progress)
    }

    override fun setCountDownTipsEnable(isVisible: Boolean) {
        mRewardVideoAdView?.setCountDownTipsEnable(isVisible)
    }


    /**
     * Only when a view exists are the view and the context dropped. The manager and listener
     * references stay as they are.
     */
    override fun release() {
        val adView = mRewardVideoAdView
        if (adView != null) {
            QADUtil.safeRemoveChildView(adView)
            mRewardVideoAdView = null
            mContext = null
        }
    }


}
