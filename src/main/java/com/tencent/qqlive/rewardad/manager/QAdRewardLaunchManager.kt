/*
 * Starts a rewarded ad from AdLoadParams and translates manager events into RewardAdCallback
 * calls. Both entry points resolve an activity, falling back to the top activity, and then build
 * load info. Each entry point then creates a fresh manager, attaches a listener and starts the
 * load; without an activity nothing happens. openQAdReward serves scene-based ads, while
 * openRewardForVideoUnlock serves point-based in-video unlocks after it validates the first point.
 * Every event is routed through handleUnlockCallback by its status code.
 */
package com.tencent.qqlive.rewardad.manager

import ads.model.AdLoadParams
import android.app.Activity
import android.text.TextUtils
import ads.callback.RewardAdCallback
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.service.QADServiceHandler
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdRewardMgrListener
import com.tencent.qqlive.rewardad.IQAdRewardVideoMgrListener
import com.tencent.qqlive.rewardad.R
import com.tencent.qqlive.rewardad.controller.QAdRewardManager
import com.tencent.qqlive.rewardad.controller.QAdRewardVideoManager
import com.tencent.qqlive.rewardad.data.business.SwitchAdInnerInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.toast.ToastUtil
import com.tencent.qqlive.utils.Utils

/**
 * QAd Reward Ad manager (only as entry class, does not do any operation)
  */
object QAdRewardLaunchManager {

    const val TAG = "QAdRewardLaunchManager"

    /**
     * The callback may be null; events are still handled, but only the failure toast has a visible
     * effect.
     */
    fun openQAdReward(openParams: AdLoadParams, callback: RewardAdCallback?) {
        QAdLog.i(TAG, "openQAdReward")
        val activity = getActivity(openParams)
        if (activity != null) {
            val rewardAdSceneType = RewardAdSceneType.fromValue(openParams.getSceneType())
            // Params with video info get RewardAdVideoLoadInfo carrying that info; otherwise a
            // plain RewardAdLoadInfo is built. Both use the same scene type.
            val rewardAdLoadInfo =
                if (openParams.getVideoInfo() == null) RewardAdLoadInfo(rewardAdSceneType) else {
                    val info = RewardAdVideoLoadInfo(rewardAdSceneType)
                    info.mVideoInfo = openParams.getVideoInfo()
                    info
                }
            // Transfer data and the dynamic request id are copied into mExtraInfo only when they
            // are present.
            if (openParams.getTransferData() != null) {
                rewardAdLoadInfo.mExtraInfo.put("transfer_data", openParams.getTransferData())
            }
            if (openParams.getDynamicAdRequestId() != null) {
                rewardAdLoadInfo.mExtraInfo.put("dynamic_ad_request_id", openParams.getDynamicAdRequestId())
            }
            // The process and total counters are attached only for scenes that SwitchAdInnerInfo
            // accepts.
            if (SwitchAdInnerInfo.isSwitchAdInnerScene(rewardAdSceneType)) {
                val innerInfo = SwitchAdInnerInfo()
                innerInfo.process = openParams.getProcess()
                innerInfo.total = openParams.getTotal()
                rewardAdLoadInfo.mSwitchAdInnerInfo = innerInfo
            }
            // Each call creates its own manager and listener, so the events of one load reach only
            // that load's callback.
            val rewardManager = QAdRewardManager(activity)
            rewardManager.setRewardAdListener(object : IQAdRewardMgrListener {
                override fun onEvent(adPlayStatus: Int, vararg objects: Any?) {
                    handleUnlockCallback(adPlayStatus, callback, objects)
                }
            })
            rewardManager.loadRewardAd(rewardAdLoadInfo)
        }
    }

    /**
     * 视频内广告打开入口
     * @param openParams
     * @param rewardAdPointInfo
     */
    fun openRewardForVideoUnlock(openParams: AdLoadParams, rewardAdPointInfo: RewardAdPointInfo, callback: RewardAdCallback?) {
        QAdLog.i(TAG, "openRewardForVideoUnlock")
        // Requires a non-empty point list whose first item has a non-empty pointId; otherwise the
        // method returns before any manager is created.
        if (!checkRewardPointInfoValid(rewardAdPointInfo)) {
            QAdLog.i(TAG, "reward pointInfo valid!")
            return
        }
        val activity = getActivity(openParams)
        if (activity != null) {
            val rewardAdLoadInfo = RewardAdVideoLoadInfo(RewardAdSceneType.fromValue(openParams.getSceneType()))
            rewardAdLoadInfo.mVideoInfo = openParams.getVideoInfo()
            // Only the first point is used; the check above ensures that it exists and has a
            // pointId.
            rewardAdLoadInfo.mPointId = rewardAdPointInfo.pointItemList?.get(0)?.pointId
            rewardAdLoadInfo.mRewardAdType = rewardAdPointInfo.rewardAdType
            val rewardVideoManager = QAdRewardVideoManager(activity)
            rewardVideoManager.setPointInfo(rewardAdPointInfo)
            rewardVideoManager.setRewardAdListener(object : IQAdRewardVideoMgrListener {
                override fun onEvent(adPlayStatus: Int, vararg objects: Any?) {
                    handleUnlockCallback(adPlayStatus, callback, objects)
                }

                // Point hits and tip timing are ignored in this entry point; only onEvent is
                // forwarded.
                override fun hitRange(pointId: String, time: Long) = Unit

                override fun showTipCallback(time: Long) = Unit
            })
            rewardVideoManager.loadRewardAd(rewardAdLoadInfo)
        }
    }

    /**
     * 监听视频内解锁结果
     * @param status
     * @param callback
     * @param objects
     */
    private fun handleUnlockCallback(status: Int, callback: RewardAdCallback?, objects : Array<out Any?>) {
        // Status codes that are not listed, such as 4, 5, 8, 9 and 10, are dropped silently.
        when (status) {
            1 -> {
                callback?.onStartRequest()
            }
            2 -> {
                callback?.onSuccess()
            }
            6 -> {
                callback?.unlockSuccess()
            }
            7 -> {
                callback?.unlockFailed()
            }
            // Statuses 0 and 3 both report onFailed to the caller and may also show a toast.
            0, 3 -> {
                callback?.onFailed()
                handleOnFailCase(objects)
            }
            11 -> {
                callback?.onMultiAdUnlockSuccess()
            }
            12 -> {
                handUnlockFail(callback, objects)
            }
            //下载进度变化
            13 -> {
                notifyProgressChange(callback, objects)
            }
            //下载状态变化
            14 -> {
                notifyDownloadUIChange(callback, objects)
            }
        }
    }

    /**
     * handle on fail case
     */
    private fun handleOnFailCase(mParams: Array<out Any?>) {
        // The scene type arrives as a single String argument. For example, ["7"] gives 7, while an
        // Int 7, a non-numeric string or any other shape gives 0.
        val sceneType: Int = if (mParams.size == 1 && mParams[0] is String) {
            mParams[0].toString().toIntOrNull() ?: 0
        } else 0
        // Download-segment-unlock scenes fail without a toast; every other scene, including a
        // parse result of 0, shows the no-ad toast.
        if (RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK.value == sceneType) {
            // nothing to do
        } else {
            ToastUtil.showToastShort(R.string.qad_toast_no_ad)
        }
    }

    /**
     * multi ad unlock fail
     */
    private fun handUnlockFail(callback: RewardAdCallback?, mParams: Array<out Any?>){
        // Expects exactly one Int argument. For example, [2] calls onMultiAdUnlockFail(2); any
        // other shape, or a null callback, is ignored.
        if(mParams.size == 1 && mParams[0] is Int && callback != null){
            callback.onMultiAdUnlockFail(mParams[0] as Int)
        }
    }

    /**
     * download ui change
     */
    private fun notifyDownloadUIChange(callback: RewardAdCallback?, mParams: Array<out Any?>){
        // Uses the same one-Int shape as multi-unlock failures, and the value is passed on as the
        // download UI state.
        if(mParams.size == 1 && mParams[0] is Int && callback != null){
            callback.onDownloadStateChange(mParams[0] as Int)
        }
    }

    /**
     * download progress change
     */
    private fun notifyProgressChange(callback: RewardAdCallback?, mParams: Array<out Any?>){
        // Needs exactly two arguments, an Int progress and a String or null. For example, [55,
        // null] calls onDownloadProgress(55, null).
        if(mParams.size == 2 && mParams[0] is Int
            && (mParams[1] == null || mParams[1] is String) && callback != null){
            callback.onDownloadProgress(mParams[0] as Int, mParams[1] as String?)
        }
    }

    private fun getActivity(openParams: AdLoadParams): Activity? {
        var activity = openParams.getActivity()
        if (activity == null) {
            // Falls back to the top activity known to the service handler; if both are null, the
            // open request ends without any callback.
            activity = (QADUtilsConfig.getServiceHandler() as QADServiceHandler)
                .topActivity
        }
        return activity
    }

    private fun checkRewardPointInfoValid(rewardAdPointInfo: RewardAdPointInfo): Boolean {
        // Utils.isEmpty is checked first, so get(0) only runs on a non-empty list.
        return !(Utils.isEmpty(rewardAdPointInfo.pointItemList) ||
                TextUtils.isEmpty(rewardAdPointInfo.pointItemList?.get(0)?.pointId))
    }
}
