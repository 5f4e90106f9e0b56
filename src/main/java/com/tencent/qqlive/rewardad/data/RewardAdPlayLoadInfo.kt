/*
 * Mutable holder filled by the caller field by field. QAdRewardPlayModel reads only the scene
 * type, and QAdRewardPlayHandler puts the data key into every request info it sends.
 */
package com.tencent.qqlive.rewardad.data

import com.tencent.qqlive.protocol.pb.ADVideoInfo
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.protocol.pb.RewardInAdTaskRewardType

/**
 * What a reward play (unlock) request is built from.
 */
class RewardAdPlayLoadInfo {
    /**
     * Chooses the play data generator; when the factory returns none, no request is sent and
     * sendRequest returns -1.
     */
    var mSceneType: RewardAdSceneType? = null
    var mPenetrateInfo: String? = null
    var mTransferInfo: com.tencent.qqlive.protocol.pb.Any? = null
    /** Extra keys such as "transfer_data". */
    var mExtraInfo: HashMap<String, String>? = null
    var mRewardAdOriginSceneType: RewardAdSceneType? = null
    var mRewardAdSwitchType: Int? = null
    var mInAdRewardType: RewardInAdTaskRewardType? = null
    var mVideoInfo: ADVideoInfo? = null
    var mPointId: String? = null
    var mDataKey: String? = null
}
