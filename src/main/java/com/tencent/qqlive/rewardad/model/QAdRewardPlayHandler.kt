package com.tencent.qqlive.rewardad.model

import com.tencent.ams.xsad.rewarded.RewardedAdData
import com.tencent.qqlive.protocol.pb.AdOrderItem
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper

/**
 * Sends the play report of one reward ad: each call builds the request info from the report info
 * and the listener's extra info, and sends it through a new QAdRewardPlayModel.
 */
class QAdRewardPlayHandler(
    val mRewardAdData: RewardedAdData?,
    val mAdOrderItem: AdOrderItem?,
    private val mPlayLoadInfo: RewardAdPlayLoadInfo,
    private val mListener: QAdRewardPlayModel.RewardAdPlayLoadListener?
) {
    fun tryUnlockRewardAd(reportInfo: RewardAdReportInfo?): Int {
        QAdLog.i(TAG, "tryUnlockRewardAd, reportType = ${reportInfo?.report_type}")
        val requestInfo = RewardAdPlayRequestInfo(
            mPlayLoadInfo.mDataKey,
            reportInfo,
            mListener?.adExtraInfo,
            QAdRewardDataHelper.getCurrentTime()
        )
        return QAdRewardPlayModel(mPlayLoadInfo).sendRequest(mListener, requestInfo, TAG)
    }

    companion object {
        private const val TAG = "[RewardAd]QAdRewardPlayHandler"
    }
}
