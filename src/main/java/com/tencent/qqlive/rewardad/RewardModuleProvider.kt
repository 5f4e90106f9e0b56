package com.tencent.qqlive.rewardad

import ads.callback.GainGoldCallback
import ads.callback.RewardAdCallback
import ads.model.AdLoadParams
import ads.model.GainGoldParams
import ads.provider.TencentRewardAdapter
import android.app.Activity
import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter
import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.controller.QAdRewardApkDownloadManager
import com.tencent.qqlive.rewardad.data.QAdRewardApkDownloadInfo
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.manager.QAdRewardLaunchManager
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper

/**
 * The app's own reward ad module, registered by QAdRewardInitHelper in AdProviderRegistry under
 * "reward_provider_name": it opens reward ads through QAdRewardLaunchManager, sends the gold (play)
 * reports through QAdRewardPlayModel, and drives the apk downloads of reward ads, keyed by their
 * ad id in QAdRewardApkDownloadManager.
 */
class RewardModuleProvider : TencentRewardAdapter {

    companion object {
        private const val TAG = "[RewardAd]RewardModuleProvider"
        const val PROVIDER_NAME = "reward_provider_name"
    }

    override fun getProviderName(): String = PROVIDER_NAME

    override fun loadRewardAd(activity: Activity?, sceneType: RewardAdSceneType?, callback: RewardAdCallback?) {
        loadRewardAd(buildLoadParams(activity, sceneType).build(), callback)
    }

    /**
     * The ad id goes with the load as its request id.
     */
    override fun loadRewardAd(
        activity: Activity?, sceneType: RewardAdSceneType?, adId: String?,
        extraParams: HashMap<String, Any>?, callback: RewardAdCallback?
    ) {
        loadRewardAd(buildLoadParams(activity, sceneType).requestId(adId).build(), callback)
    }

    override fun loadRewardAd(params: AdLoadParams?, callback: RewardAdCallback?) {
        params ?: return
        QAdRewardLaunchManager.openQAdReward(params, callback)
    }

    private fun buildLoadParams(activity: Activity?, sceneType: RewardAdSceneType?): AdLoadParams.Builder {
        return AdLoadParams.Builder().activity(activity).adSceneType(sceneType?.value ?: 0)
    }

    /**
     * Sends one play report of the given type for the ad (its penetrate info); the callback gets
     * the server's unlock answer, or (false, null) when the request fails.
     */
    override fun gainGold(
        sceneType: RewardAdSceneType?, adId: String?, reportType: RewardAdReportType?,
        callback: GainGoldCallback?, extraInfo: AdExtraInfo?
    ) {
        QAdLog.i(TAG, "gainGold, sceneType = $sceneType, reportType = $reportType")
        val loadInfo = RewardAdPlayLoadInfo()
        loadInfo.mSceneType = sceneType
        loadInfo.mPenetrateInfo = adId
        val requestInfo = RewardAdPlayRequestInfo(
            null, RewardAdReportInfo(0L, reportType), extraInfo, QAdRewardDataHelper.getCurrentTime()
        )
        val listener = object : QAdRewardPlayModel.RewardAdPlayLoadListener {
            override fun getAdExtraInfo(): AdExtraInfo? = extraInfo

            override fun onUnlockLoadSuccess(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
                callback?.onGainGoldResponse(isUnlock, unlockInfo)
            }

            override fun onUnlockLoadFailed() {
                callback?.onGainGoldResponse(false, null)
            }
        }
        QAdRewardPlayModel(loadInfo).sendRequest(listener, requestInfo, TAG)
    }

    override fun gainGold(params: GainGoldParams?, callback: GainGoldCallback?) {
        params ?: return
        gainGold(params.sceneType, params.penetrateInfo, params.reportType, callback, null)
    }

    /**
     * Pauses the ad's apk download when forced, and stops following it.
     */
    override fun cancelDownloadRewardAd(adId: String?, force: Boolean) {
        val manager = QAdRewardApkDownloadManager.getInstance()
        val info = manager.getRewardApkDownloadInfo(adId) ?: return
        if (force) {
            QADDownloadServiceAdapter.pauseDownloadApk(toAppInfo(info), null, 0, null)
        }
        manager.unRegisterApkDownloadListener(adId)
    }

    override fun resumeDownloadRewardAd(adId: String?, sceneType: RewardAdSceneType?) {
        val info = QAdRewardApkDownloadManager.getInstance().getRewardApkDownloadInfo(adId) ?: return
        QADDownloadServiceAdapter.startDownloadApk(toAppInfo(info), null, 0, null)
    }

    /**
     * Follows the download of the ad's apk from now on; extra is the ad's penetrate info.
     */
    override fun registerDownloadListener(adId: String?, extra: String?) {
        val manager = QAdRewardApkDownloadManager.getInstance()
        val info = manager.getRewardApkDownloadInfo(adId) ?: QAdRewardApkDownloadInfo()
        info.mPenetrateInfo = extra
        manager.registerApkDownloadListener(adId, info)
    }

    private fun toAppInfo(info: QAdRewardApkDownloadInfo): QAdAppInfo {
        val appInfo = QAdAppInfo()
        appInfo.downloadUrl = info.mDownloadUrl
        appInfo.packageName = info.mPackageName
        return appInfo
    }
}
