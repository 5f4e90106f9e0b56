/*
 * Extends RewardAdLoadInfo with the request and unique ids, reward-request and reporting flags,
 * click data, encrypted data and business type used to load an H5 reward ad.
 */
package com.tencent.qqlive.rewardad.data.video

import com.tencent.ams.xsad.rewarded.RewardedAdListener
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo

class RewardAdH5LoadInfo(mSceneType: RewardAdSceneType): RewardAdLoadInfo(mSceneType){
    var mRequestId: String = ""
    var mUniqueId: String = ""
    var mForbidRequestReward: Boolean? = false    // 强插屏需要客户端请求奖励
    var mForbidRewardReport: Boolean? = true
    var mForbidRewardBrowserClick: Boolean? = true
    var mForbidRequestRewardTip: String? = null
    var mHasOriginalWebUrl: Boolean = true
    var mActionInfo: AdClickActionInfo? = null
    var mClickInfo: RewardedAdListener.ClickInfo? = null   //关键路径防作弊参数
    var mBusinessType: Int = 0 //业务类型（首刷、中插）
    var mEncryData: String? = null

    /**
     * Kept at runtime; the default 0 of mBusinessType equals DEFAULT here.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BusinessType {
        companion object {
            var DEFAULT = 0  //首刷
            var H5_DUOBAO = 1  //h5中插
        }
    }
}
