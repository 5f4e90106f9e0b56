package com.tencent.qqlive.rewardad.data.video

import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.rewardad.data.RewardVrReportData
import com.tencent.qqlive.rewardad.data.business.SwitchAdInnerInfo

/**
 * What a reward ad load starts from: the scene, the data handed through to the server and the
 * report data of the page that opened it.
 */
open class RewardAdLoadInfo(var mSceneType: RewardAdSceneType?) {
    var mPenetrateInfo: String? = null
    /** Extra keys such as "transfer_data" and "dynamic_ad_request_id". */
    var mExtraInfo: HashMap<String, String> = HashMap()
    var mTransferData: com.tencent.qqlive.protocol.pb.Any? = null
    var mSourceVid: String? = null
    var mDownloadSegmentId: String? = null
    var mTTRewardVideoAd: ads.pangle.PangleRewardAd2? = null
    var mSwitchAdInnerInfo: SwitchAdInnerInfo? = null
    var mRewardAdOriginSceneType: RewardAdSceneType? = null
    var mRewardAdSwitchType: Int? = null
    var mVrReportData: RewardVrReportData = RewardVrReportData()
}
