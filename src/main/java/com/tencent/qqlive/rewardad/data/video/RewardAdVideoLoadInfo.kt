/*
 * Extends RewardAdLoadInfo with the point id, ad video info, login flag and reward-ad type for a
 * video reward ad.
 */
package com.tencent.qqlive.rewardad.data.video

import com.tencent.qqlive.protocol.pb.ADVideoInfo
import com.tencent.qqlive.protocol.pb.RewardAdSceneType

class RewardAdVideoLoadInfo(mSceneType: RewardAdSceneType): RewardAdLoadInfo(mSceneType){
    var mPointId: String? = null
    var mVideoInfo: ADVideoInfo? = null
    var isLogin: Boolean = false
    var mRewardAdType: Int = 0
}
