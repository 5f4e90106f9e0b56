/*
 * Builds reward-ad unlock requests and hands each one to a new QAdRewardPlayModel. Calls funnel
 * one way: the download-info entry pulls out the scene type, transfer data and penetrate info. The
 * three-argument overload wraps those in a RewardAdPlayLoadInfo with no dataKey set, and the
 * two-argument overload turns that into an unlock-typed request and sends it. The object keeps no
 * state beyond its log tag.
 */
package com.tencent.qqlive.rewardad.utils

import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.data.QAdRewardApkDownloadInfo
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel

/**
 * 激励广告解锁相关辅助工具类
 */
internal object QAdRewardAdUnlockUtils {

    private const val TAG = "[RewardAd]QAdRewardDataHelper"

    fun sendDownloadUnLockRequest(listener: QAdRewardPlayModel.RewardAdPlayLoadListener?, downloadInfo: QAdRewardApkDownloadInfo?) {
        // A null download info, or a missing mAdLoadInfo below, returns silently: no request is
        // sent and the listener is not called.
        if (downloadInfo == null) {
            return
        }
        val adLoadInfo: RewardAdLoadInfo = downloadInfo.mAdLoadInfo ?: return
        QAdLog.i(TAG, "sendDownloadUnLockRequest")
        sendUnlockRequest(listener, adLoadInfo.mSceneType,
                adLoadInfo.mTransferData, downloadInfo.mPenetrateInfo)
    }

    /**
     * 发送解锁请求
     * @param rewardAdPlayLoadInfo 发送解锁的业务信息
     */
    fun sendUnlockRequest(listener: QAdRewardPlayModel.RewardAdPlayLoadListener?, rewardAdPlayLoadInfo: RewardAdPlayLoadInfo) {
        // The report info pairs 0L with the unlock report type, extra info comes from the listener
        // (null when there is no listener), and the time is taken when the request is built.
        val requestInfo = RewardAdPlayRequestInfo(
                rewardAdPlayLoadInfo.mDataKey,
                RewardAdReportInfo(0L, RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK),
                listener?.adExtraInfo,
                QAdRewardDataHelper.getCurrentTime()
        )
        // A fresh model is built from the load info for every request.
        QAdRewardPlayModel(rewardAdPlayLoadInfo).sendRequest(listener, requestInfo, "rewardNormal")
    }

    /**
     * 发送解锁请求(无 dataKey 时使用)
     * @param sceneType 激励页面场景
     * @param transferData 透传数据
     * @param penetrateInfo 透传信息
     */
    fun sendUnlockRequest(listener: QAdRewardPlayModel.RewardAdPlayLoadListener?, sceneType: RewardAdSceneType?, transferData: Any?, penetrateInfo: String?) {
        // Only these three fields are set, so mDataKey keeps whatever the constructor gives it.
        val rewardAdPlayLoadInfo = RewardAdPlayLoadInfo().apply {
            mSceneType = sceneType
            mTransferInfo = transferData
            mPenetrateInfo = penetrateInfo
        }
        sendUnlockRequest(listener, rewardAdPlayLoadInfo)
    }

}
