package com.tencent.qqlive.rewardad.data

import com.tencent.qqlive.protocol.pb.AdSourceTypeInfo
import com.tencent.qqlive.protocol.pb.RewardAdSceneType

/**
 * What a price comparison request is built from.
 */
class RewardAdPriceComparisonLoadInfo {
    var sceneType: RewardAdSceneType? = null
    var adTypeInfoList: List<AdSourceTypeInfo> = ArrayList()
    var penetrateInfo: String? = null
}
